/*
 * Fills Voice2TextFragment's view fields from the inflated layout and sends clicks on the clear
 * and record controls to cls() and recButton(). unbind() detaches those listeners and nulls the
 * fields, and it can run only once.
 */
package com.lanrilia.teleprompter.ui.main.childfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.teleprompter.R;

import jaygoo.widget.wlv.WaveLineView;

public class Voice2TextFragment_ViewBinding implements Unbinder {
    private Voice2TextFragment target;

    /**
     * Kept so that unbind can remove the clear control's listener.
     */
    private View view7f0800ae;

    /**
     * Kept so that unbind can remove the record control's listener.
     */
    private View view7f080297;

    public Voice2TextFragment_ViewBinding(final Voice2TextFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, with the quoted field name in the message.
        target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveLineView'", WaveLineView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", EditText.class);
        target.recButton = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'recButton'", ImageView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cls, "method 'cls'");
        view7f0800ae = view;
        // Debouncing ignores a second click that arrives before the first has been handled, so a
        // double tap cannot toggle recording twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cls();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_rec, "method 'recButton'");
        view7f080297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recButton();
            }
        });
    }

    @Override
    public void unbind() {
        Voice2TextFragment target = this.target;
        // A second unbind call fails here instead of touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveLineView = null;
        target.text = null;
        target.recButton = null;
        target.count = null;
        target.wave = null;

        view7f0800ae.setOnClickListener(null);
        view7f0800ae = null;
        view7f080297.setOnClickListener(null);
        view7f080297 = null;
    }
}
