/*
 * Runs a teleprompter screen. After a membership check in initView, initPrompter loads the text
 * passed in the intent into a ScrollTextView, builds a settings dialog and installs a touch
 * handler. Taps toggle auto-scrolling, and drags move the text by hand, with the drag offset kept
 * through gety/sety. In the dialog, two tab pairs set textsizeFlag and textColorFlag. These decide
 * whether the seek bar changes size or speed, and whether a color swatch paints the text or the
 * background. The orientation buttons store the choice in AppConstant.isVertical, which
 * onConfigurationChanged reads to highlight them.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.global.MyApplication;
import com.lanrilia.teleprompter.ui.main.ScrollTextView;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

public class TelePrompterActivity extends BaseActivity {
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.button)
    ImageView button;
    @BindView(R.id.vertical)
    TextView vertical;
    @BindView(R.id.horizontal)
    TextView horizontal;
    /**
     * Obtained in initPrompter and used for the 100 ms buzz when a color swatch is tapped.
     */
    private Vibrator vibrator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teleprompter;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * True while auto-scroll runs; taps flip it and a drag clears it. It mirrors the
     * setScrollStatus calls and the play button's visibility, since the button is hidden while
     * playing.
     */
    boolean isPlay = false;


    @Override
    public void initView() {
        // Only case 0 and a first trial in case 2 reach initPrompter. The other branches open
        // another screen and finish this one, so the dialog and the touch handler exist only on
        // those two paths.
        switch (MyApplication.checkMember()) {
            case 0:
                //已经是会员
                initPrompter();
                break;
            case 1:
                //未登录
                startActivity(new Intent(this, LoginActivity.class).putExtra("next", "finish"));
                finish();
                break;
            case 2://不是会员
                // The flag is written before the prompter starts, so the trial is granted once:
                // the next opening without membership goes to MemberCenterActivity.
                if (!SPUtils.getSharedBooleanData(this, "PROMPTER_TRAILED")) {
                    //首次试用
                    SPUtils.setSharedBooleanData(this, "PROMPTER_TRAILED", true);
                    initPrompter();
                } else {
                    startActivity(new Intent(this, MemberCenterActivity.class));
                    finish();
                }
                break;
        }
    }

    /**
     * Must run before prompterSetting, which uses the dialog, vibrator and colors created here.
     */
    private void initPrompter() {
        scrollTextView.setText(getIntent().getStringExtra("text"));
        vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        //弹窗
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_prompter_settings);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //弹窗控件
        speed = dialog.findViewById(R.id.speed);
        // speed and textsize form one tab pair: picking one sets textsizeFlag, paints that tab
        // yellow and paints the other white. backcolor and textcolor do the same for
        // textColorFlag.
        speed.setOnClickListener(v -> {
            textsizeFlag = false;
            textsize.setTextColor(Color.parseColor("#ffffffff"));
            speed.setTextColor(Color.parseColor("#ffffde2a"));
        });
        backcolor = dialog.findViewById(R.id.backcolor);
        backcolor.setOnClickListener(v -> {
            textColorFlag = false;
            textcolor.setTextColor(Color.parseColor("#ffffffff"));
            backcolor.setTextColor(Color.parseColor("#ffffde2a"));
        });
        textsize = dialog.findViewById(R.id.textsize);
        textsize.setOnClickListener(v -> {
            textsizeFlag = true;
            textsize.setTextColor(Color.parseColor("#ffffde2a"));
            speed.setTextColor(Color.parseColor("#ffffffff"));
        });
        textcolor = dialog.findViewById(R.id.textcolor);
        textcolor.setOnClickListener(v -> {
            textColorFlag = true;
            textcolor.setTextColor(Color.parseColor("#ffffde2a"));
            backcolor.setTextColor(Color.parseColor("#ffffffff"));
        });
        dialog.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Every child of both rows is cast to ShapeView, so any other view type there throws
        // ClassCastException. Swatches from rootView1 come first in colors.
        LinearLayout rootView1 = dialog.findViewById(R.id.rootView1);
        LinearLayout rootView2 = dialog.findViewById(R.id.rootView2);
        for (int i = 0; i < rootView1.getChildCount(); i++) {
            colors.add(((ShapeView) rootView1.getChildAt(i)));
        }
        for (int i = 0; i < rootView2.getChildCount(); i++) {
            colors.add(((ShapeView) rootView2.getChildAt(i)));
        }
        seekBar = dialog.findViewById(R.id.bubbleSeekBar);
        seekbarhint = dialog.findViewById(R.id.seekbarhint);
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar overBar, int progress, float progressFloat, boolean fromUser) {
                // Integer halving: progress 25 gives a size or speed of 12, while the hint shows
                // 25. Which value changes depends on the tab chosen last, and it is text size
                // until a tab is tapped.
                if (textsizeFlag) {
                    scrollTextView.setTextSize(progress / 2);
                } else {
                    scrollTextView.setSpeed(progress / 2);
                }
                seekbarhint.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar overBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar overBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        scrollTextView.setOnTouchListener((v, event) ->
        {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch resets the accumulators. After that, DownX/DownY hold the
                    // previous event's position, so each move adds only its own delta.
                    DownX = event.getX();//float DownX
                    DownY = event.getY();//float DownY
                    moveX = 0;
                    moveY = 0;
                    calY = 0;
                    currentMS = System.currentTimeMillis();//点下去获取当前时间
                    break;
                case MotionEvent.ACTION_MOVE:
                    // moveX and moveY are ints, so each += truncates: moves of 0.9 px each add 0,
                    // and only moves of a pixel or more count toward the 20 px drag threshold.
                    // They sum path length in any direction, while calY keeps the signed vertical
                    // total.
                    moveX += Math.abs(event.getX() - DownX);//X轴距离
                    moveY += Math.abs(event.getY() - DownY);//y轴距离
                    calY += event.getY() - DownY;//Y轴距离
                    DownX = event.getX();
                    DownY = event.getY();
                    //判断是否为拖动操作
                    if (moveX > 20 || moveY > 20) {
                        // Once a drag is detected, auto-scroll stops and the view is placed at the
                        // stored offset minus the drag so far. For example, gety() 300 and calY 50
                        // after dragging down 50 px gives scrollTo(0, 250). The stored offset
                        // itself changes only on release.
                        button.setVisibility(View.INVISIBLE);
                        scrollTextView.setScrollStatus(false);
                        isPlay = false;
                        v.scrollTo(0, (int) (scrollTextView.gety() - calY));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    //判断是否为点击事件
                    if (moveX > 20 || moveY > 20) {
                        // A gesture that moved over 20 px, however quick, saves the dragged offset
                        // through sety. Anything else counts as a tap.
                        this.button.setVisibility(View.VISIBLE);
                        scrollTextView.sety((int) (scrollTextView.gety() - calY));
                    } else {
                        // Under the threshold the release counts as a tap and toggles the play
                        // state; the play button is shown only while paused.
                        if (isPlay) {//播放状态停止就改为暂停
                            button.setVisibility(View.VISIBLE);
                            scrollTextView.setScrollStatus(false);
                            isPlay = false;
                        } else {
                            button.setVisibility(View.INVISIBLE);
                            scrollTextView.setScrollStatus(true);
                            isPlay = true;
                        }
                    }
            }
            // Returning true consumes every event, so the ScrollTextView's own onTouchEvent is not
            // called and the MOVE and UP events keep arriving here.
            return true;
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The highlight follows AppConstant.isVertical, which changeVertical or changeHorizontal
        // set, not newConfig.orientation.
        if (AppConstant.isVertical) {
            vertical.setTextColor(Color.parseColor("#FFFFFF"));
            horizontal.setTextColor(Color.parseColor("#CCCCCC"));
            vertical.setBackground(getDrawable(R.drawable.conor_selected));
            horizontal.setBackground(getDrawable(R.drawable.conor_unselected));
        } else {
            vertical.setTextColor(Color.parseColor("#CCCCCC"));
            horizontal.setTextColor(Color.parseColor("#FFFFFF"));
            horizontal.setBackground(getDrawable(R.drawable.conor_selected));
            vertical.setBackground(getDrawable(R.drawable.conor_unselected));
        }
    }

    @OnClick(R.id.prompterBack)
    public void prompterBack() {
        onBackPressed();
    }

    //弹窗控件

    Dialog dialog;
    TextView speed, backcolor, textsize, textcolor;
    /**
     * Filled in initPrompter from both swatch rows.
     */
    List<ShapeView> colors = new ArrayList<>();
    BubbleSeekBar seekBar;
    TextView seekbarhint;

    /**
     * Both flags start true, so before any tab is tapped the seek bar sets text size and the
     * swatches set text color.
     */
    private boolean textColorFlag = true;
    private boolean textsizeFlag = true;

    @OnClick(R.id.prompterSetting)
    public void prompterSetting() {
        // dialog is created only in initPrompter, so this handler relies on that having run.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
        // Listeners are reattached on each call, and setOnClickListener replaces the previous one,
        // so they do not pile up. A tap applies the swatch's getSolidColor() to the text or the
        // background, depending on textColorFlag.
        for (ShapeView shapeView : colors) {
            shapeView.setOnClickListener(v -> {
                vibrator.vibrate(100);
                if (textColorFlag) {
                    scrollTextView.setTextColor(v.getSolidColor());
                } else {
                    scrollTextView.setBackgroundColor(v.getSolidColor());
                }
            });
        }
    }

    /**
     * Drag path lengths in whole pixels, reset on each ACTION_DOWN.
     */
    private int moveX;
    private int moveY;
    private float DownX;
    private float DownY;
    private float calY;
    private long currentMS;//点击

    @OnClick(R.id.vertical)
    public void changeVertical() {
        // The flag is written before the orientation request so that onConfigurationChanged styles
        // the buttons for the new choice.
        AppConstant.isVertical = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
    }

    @OnClick(R.id.horizontal)
    public void changeHorizontal() {
        AppConstant.isVertical = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
    }
}
