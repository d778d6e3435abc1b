// Stand-in for com.hjq.shape's ShapeView (not served): a view filled with its app:shape_solidColor.
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.lanrilia.teleprompter.R;

public class ShapeView extends View {
    private final int solidColor;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        solidColor = applySolidColor(this, attrs);
    }

    /** Reads app:shape_solidColor, paints it as the view's background and answers it. */
    public static int applySolidColor(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        int color = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        a.recycle();
        view.setBackgroundColor(color);
        return color;
    }

    @Override
    public int getSolidColor() {
        return solidColor;
    }
}
