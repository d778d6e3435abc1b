/*
 * Robolectric tests of TelePrompterActivity: tapping the scrolling text to start and stop it, the
 * settings dialog for size and colours, landscape mode, and the gate that sends signed-out users
 * to login and sends non-members to the member center after one trial. start writes SettingFlag
 * and member before building the activity with a two-line text extra, so the gate sees both during
 * setup. Touches are built as MotionEvents and dispatched straight to the views.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.ui.main.ScrollTextView;
import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The prompter screen and its member gate. */
@RunWith(RobolectricTestRunner.class)
public class TelePrompterActivityTest {

    private static TelePrompterActivity start(boolean loggedIn, boolean member) {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setSharedBooleanData(app, "SettingFlag", loggedIn);
        SPUtils.setSharedBooleanData(app, "member", member);
        return Robolectric.buildActivity(TelePrompterActivity.class,
                new Intent(app, TelePrompterActivity.class).putExtra("text", "第一行\n第二行")).setup().get();
    }

    private static void touch(View view, int action, float x) {
        // Down time 0, event time now, y fixed at 10 and no meta state; only the action and x
        // differ between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    private static void tap(View view) {
        // A down and an up at the same x with no move in between count as a tap.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_UP, 10);
    }

    @Test
    public void memberSeesTheTextTapsToScrollAndSetsSizeAndColours() {
        TelePrompterActivity prompter = start(true, true);
        ScrollTextView text = prompter.scrollTextView;
        assertEquals("第一行\n第二行", text.getText().toString());
        // The first tap starts play and hides the button; the second stops play and shows the
        // button again.
        tap(text);
        assertTrue(prompter.isPlay);
        assertEquals(View.INVISIBLE, prompter.button.getVisibility());
        tap(text);
        assertFalse(prompter.isPlay);
        assertEquals(View.VISIBLE, prompter.button.getVisibility());
        // a quick drag moves the text and does not start it
        touch(text, MotionEvent.ACTION_DOWN, 10);
        // A 30 px move between down and up.
        touch(text, MotionEvent.ACTION_MOVE, 40);
        touch(text, MotionEvent.ACTION_UP, 40);
        assertFalse(prompter.isPlay);

        prompter.findViewById(R.id.prompterSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BubbleSeekBar bar = prompter.dialog.findViewById(R.id.bubbleSeekBar);
        // A point 40% along the bar's track inside its paddings. With width 1000 and paddings of
        // 20, x = 20 + 0.4 × 960 = 404.
        float x = bar.getPaddingLeft() + 0.4f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Pressing at half of x and moving to x makes a drag, so the thumb is moved rather than
        // only pressed; the text size must then be 20.
        touch(bar, MotionEvent.ACTION_DOWN, x / 2);
        touch(bar, MotionEvent.ACTION_MOVE, x);
        touch(bar, MotionEvent.ACTION_UP, x);
        assertEquals(20f, text.getTextSize(), 0.01f);

        // The first swatch in the colour row. It sets the text colour first and, after backcolor
        // is pressed, the background colour.
        View red = ((ViewGroup) prompter.dialog.findViewById(R.id.rootView1)).getChildAt(0);
        red.performClick();
        assertEquals(Color.RED, text.getCurrentTextColor());
        prompter.dialog.findViewById(R.id.backcolor).performClick();
        red.performClick();
        assertEquals(Color.RED, ((ColorDrawable) text.getBackground()).getColor());

        prompter.findViewById(R.id.horizontal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The horizontal button must switch the activity to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, prompter.getRequestedOrientation());
    }

    @Test
    public void nonMemberGetsOneTrialThenTheMemberCenter() {
        // The first non-member start is let through. The second start in the same test finishes
        // and opens the member center, so the trial is counted across launches.
        assertFalse(start(true, false).isFinishing());
        TelePrompterActivity second = start(true, false);
        assertTrue(second.isFinishing());
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notLoggedInGoesToLogin() {
        TelePrompterActivity prompter = start(false, false);
        assertTrue(prompter.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(prompter).getNextStartedActivity().getComponent().getClassName());
    }
}
