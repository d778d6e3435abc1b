/*
 * Binds ContactActivity's wx field to the R.id.wx ImageView and clears it again on unbind. The
 * single-argument constructor uses the window's decor view as the search root. unbind may run only
 * once: it nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.teleprompter.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wx = null;
  }
}
