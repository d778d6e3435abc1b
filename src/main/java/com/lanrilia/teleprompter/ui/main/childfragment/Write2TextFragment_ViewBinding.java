/*
 * Fills Write2TextFragment's body, count and title fields from the layout and sends clicks on the
 * clear control to cls(). unbind() reverses this and can run only once.
 */
package com.lanrilia.teleprompter.ui.main.childfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeEditText;
import com.lanrilia.teleprompter.R;

public class Write2TextFragment_ViewBinding implements Unbinder {
    private Write2TextFragment target;

    /**
     * Kept so that unbind can remove the clear control's listener.
     */
    private View view7f0800ae;

    public Write2TextFragment_ViewBinding(final Write2TextFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a ShapeEditText.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", ShapeEditText.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ShapeEditText.class);
        view = Utils.findRequiredView(source, R.id.cls, "method 'cls'");
        view7f0800ae = view;
        // Debouncing drops a repeat click that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cls();
            }
        });
    }

    @Override
    public void unbind() {
        Write2TextFragment target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.count = null;
        target.title = null;

        view7f0800ae.setOnClickListener(null);
        view7f0800ae = null;
    }
}
