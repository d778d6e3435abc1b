/*
 * Robolectric tests of the main screen: the bottom tabs switch among the home, works and mine
 * fragments and recolour their labels, and the home list shows the saved scripts from the GreenDAO
 * history table. The static helpers idle, await, toast and click are imported by the other
 * activity tests in this package, so changing them changes those tests too. Each test builds a
 * fresh MainActivity with setup() and drains the main looper after every click, because fragment
 * commits and list updates are posted rather than run at once.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.HistoryBean;
import com.lanrilia.teleprompter.database.greenDao.db.HistoryBeanDao;
import com.lanrilia.teleprompter.global.MyApplication;
import com.lanrilia.teleprompter.ui.main.fragment.HomeFragment;
import com.lanrilia.teleprompter.ui.main.fragment.MineFragment;
import com.lanrilia.teleprompter.ui.main.fragment.WorksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void idle() {
        // Runs the tasks queued on the main looper, so work posted by a click has happened before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds (network answers arrive on other threads), at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each pass, so one that already holds returns at once;
        // otherwise each of the 100 passes sleeps 100 ms and then idles.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        // Fails the calling test if the condition is still false after the last pass.
        assertTrue(done.getAsBoolean());
    }

    /** Text of the latest toast, also of utilcodex ToastUtils' own toast view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // No toast, a toast without a custom view, or a view without an android.R.id.message child
        // all leave view null, and the shadow's recorded text is used instead.
        View view = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view).getText().toString();
    }

    private static boolean shown(MainActivity activity, String tag) {
        // Throws if no fragment with the tag was ever added; isVisible is false for one that was
        // added but is hidden.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).isVisible();
    }

    @Test
    public void tabsSwitchFragmentsAndHighlightOneIcon() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(shown(activity, HomeFragment.TAG));
        // The selected label is #FF835D and, as the next step shows, an unselected one turns
        // #999999.
        assertEquals(Color.parseColor("#FF835D"), activity.tvOne.getCurrentTextColor());

        activity.findViewById(R.id.rl_main_menu_two).performClick();
        idle();
        assertTrue(shown(activity, WorksFragment.TAG));
        assertTrue(!shown(activity, HomeFragment.TAG));
        assertEquals(Color.parseColor("#FF835D"), activity.tvTwo.getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), activity.tvOne.getCurrentTextColor());

        activity.findViewById(R.id.rl_main_menu_three).performClick();
        idle();
        assertTrue(shown(activity, MineFragment.TAG));
        assertTrue(!shown(activity, WorksFragment.TAG));
    }

    @Test
    public void homeListsDeletesClearsAndOpensSavedScripts() {
        HistoryBeanDao dao = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getHistoryBeanDao();
        // Rows are inserted before the activity is built, so the home list loads both on setup.
        dao.insert(new HistoryBean(null, "一", "第一段", "3字/预计录0秒"));
        dao.insert(new HistoryBean(null, "二", "第二段", "3字/预计录0秒"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_home);
        assertEquals(2, list.getAdapter().getItemCount());

        // Deleting the first row removes it from the adapter and from the table, leaving only the
        // second script.
        list.getChildAt(0).findViewById(R.id.item_delete).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, dao.count());

        // The remaining row is the second script, so opening it must pass that body as the text
        // extra.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TelePrompterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("第二段", started.getStringExtra("text"));

        activity.findViewById(R.id.tv_clear).performClick();
        idle();
        // Clearing first asks for confirmation; the dialog button is found by its text in the
        // window's view tree.
        click(activity.getWindow().getDecorView(), "确定");
        idle();
        assertEquals(0, dao.count());
        // Once the table is empty the list is looked up again and still holds one row, whose
        // opened text starts with a fixed prefix.
        list = activity.findViewById(R.id.rv_home);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("text").startsWith("第1步"));
    }

    /** Clicks the shown view whose text is the given one (DialogX's buttons). */
    static boolean click(View view, String text) {
        // Only a shown TextView whose whole text equals the argument matches; performClick returns
        // false when no click listener is set, and the search then goes on.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        // Depth-first in child order; the first successful click ends the walk, and false means no
        // clickable match was found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
