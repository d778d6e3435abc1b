/*
 * Connects MainActivity's annotated fields and click handlers to its layout. The constructor looks
 * up each required view in source, fills the six menu icon and label fields, and puts debounced
 * click listeners on the three menu rows that call change_One, change_Sec and change_Three. unbind
 * undoes this by clearing the fields and listeners, and it works only once.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.teleprompter.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind so that a second unbind can be detected.
   */
  private MainActivity target;

  /**
   * The row views are kept so that unbind can remove their listeners.
   */
  private View view7f080240;

  private View view7f080242;

  private View view7f080241;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binding against the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent, and the quoted field name appears in the
    // error.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_one, "field 'ivOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_one, "field 'tvOne'", TextView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_two, "field 'ivTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_two, "field 'tvTwo'", TextView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_three, "field 'ivThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_menu_one, "method 'change_One'");
    view7f080240 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after one it has just
    // handled, so a quick double tap runs change_One once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_One();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_two, "method 'change_Sec'");
    view7f080242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_Sec();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_three, "method 'change_Three'");
    view7f080241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_Three();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOne = null;
    target.tvOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.ivThree = null;
    target.tvThree = null;

    // Removing the listeners drops their references to the activity.
    view7f080240.setOnClickListener(null);
    view7f080240 = null;
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
    view7f080241.setOnClickListener(null);
    view7f080241 = null;
  }
}
