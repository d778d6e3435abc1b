/*
 * Links HelpActivity's contact and help fields and its confirm button to views found by id, and
 * undoes those links in unbind. The one-argument constructor searches the window's decor view, so
 * it must run after the activity's content view is set. findRequiredView throws when an id is
 * missing. Clicks pass through a debouncing listener, which drops repeat clicks that arrive before
 * the main thread has run again.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.teleprompter.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View viewHelpConfirm;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'contact'", EditText.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.et_help, "field 'help'", EditText.class);
    view = Utils.findRequiredView(source, R.id.help_confirm, "method 'clickConfirm'");
    viewHelpConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here. unbind may be called
    // only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contact = null;
    target.help = null;

    viewHelpConfirm.setOnClickListener(null);
    viewHelpConfirm = null;
  }
}
