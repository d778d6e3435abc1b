/*
 * While scrolling is on, this text view shifts its content vertically by speed pixels on each draw
 * and posts the next draw itself, which gives a continuous loop. y is the next scroll offset, and
 * gety and sety let callers save and restore it.
 */
package com.lanrilia.teleprompter.ui.main;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollTextView extends AppCompatTextView {

    private int y; //字幕的纵坐标
    private int speed = 5;//速度
    private boolean scrollStatus = false;//滚动状态，true表示播放 false暂停

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a constructor the view has not been laid out yet, so getHeight() gives 0 and y starts
        // at 0.
        y = getHeight();//y初始值为该控件的高度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example with height 400 and speed 5: y climbs 0, 5, 10 and so on, reaches 400, then
        // restarts at -400, so offsets cycle from -400 to 395. Turning scrollStatus off ends the
        // loop because no further redraw is posted.
        if (scrollStatus) {
            if (y >= getHeight()) {
                y = -getHeight();//y的值重置为初始值负的该控件的高度
            }
            scrollTo(0, y);
            y += speed;
            postInvalidate();
        }
        super.onDraw(canvas);
    }

    public int gety() {
        return y;
    }

    public void sety(int y) {
        this.y = y;
    }

    public void setSpeed(int speed){this.speed = speed;}

    public void setScrollStatus(boolean scrollStatus) {
        this.scrollStatus = scrollStatus;
        postInvalidate();
    }
}
