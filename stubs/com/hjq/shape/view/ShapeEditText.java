// Stand-in for com.hjq.shape's ShapeEditText (not served): an EditText filled with its app:shape_solidColor.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ShapeEditText extends AppCompatEditText {
    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeView.applySolidColor(this, attrs);
    }
}
