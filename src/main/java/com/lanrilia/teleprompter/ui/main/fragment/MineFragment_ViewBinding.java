/*
 * Binds MineFragment's seven view fields from the root view and attaches the member and mine click
 * handlers, keeping those two views so unbind can detach them. The constructor must run before the
 * fragment touches any field. unbind clears every field and both listeners, and it may be called
 * only once.
 */
package com.lanrilia.teleprompter.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lanrilia.teleprompter.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view7f0801bd;

  private View view7f0801c7;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.llweb = Utils.findRequiredViewAsType(source, R.id.llweb, "field 'llweb'", LinearLayout.class);
    target.llpri = Utils.findRequiredViewAsType(source, R.id.llpri, "field 'llpri'", LinearLayout.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", LinearLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", LinearLayout.class);
    // member is both a field and a click target, so it is found once as a plain View, cast to
    // ShapeLinearLayout for the field, and then given the enterMember listener.
    view = Utils.findRequiredView(source, R.id.member, "field 'member' and method 'enterMember'");
    target.member = Utils.castView(view, R.id.member, "field 'member'", ShapeLinearLayout.class);
    view7f0801bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMember();
      }
    });
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ShapeLinearLayout.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    // mine has no field in the fragment; the view is kept here only so its listener can be cleared
    // later.
    view = Utils.findRequiredView(source, R.id.mine, "method 'enterMine'");
    view7f0801c7 = view;
    // Repeat clicks that arrive before the next main-thread pass are dropped, so one tap opens at
    // most one screen or tip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llweb = null;
    target.llpri = null;
    target.contact = null;
    target.help = null;
    target.member = null;
    target.setting = null;
    target.tv_mine = null;

    // Listeners are removed before the references are dropped, so neither view keeps a reference
    // to the unbound fragment.
    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
    view7f0801c7.setOnClickListener(null);
    view7f0801c7 = null;
  }
}
