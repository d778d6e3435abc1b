// Stand-in for com.hjq.shape's ShapeLinearLayout (not served): a LinearLayout filled with its app:shape_solidColor.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hjq.shape.view.ShapeView;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeView.applySolidColor(this, attrs);
    }
}
