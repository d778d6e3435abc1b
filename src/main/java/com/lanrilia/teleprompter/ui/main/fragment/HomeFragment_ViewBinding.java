/*
 * Connects HomeFragment's annotated fields to views found under the given root and wires the clear
 * button to clearText; unbind later reverses both. The constructor fills the fields, so the
 * fragment's view code must run after binding and before unbind.
 */
package com.lanrilia.teleprompter.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.teleprompter.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f0803e7;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has a different type, and
    // the message names the field.
    target.bannner = Utils.findRequiredViewAsType(source, R.id.bannner, "field 'bannner'", Banner.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The clear view is kept in a field only so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'clearText'");
    view7f0803e7 = view;
    // The debouncing listener drops repeat clicks that arrive before the next main-thread pass, so
    // a fast double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws instead of passing silently, because the target reference has
    // already been cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bannner = null;
    target.rv_home = null;
    target.title = null;

    view7f0803e7.setOnClickListener(null);
    view7f0803e7 = null;
  }
}
