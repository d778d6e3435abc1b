/*
 * Binds UserFileWebActivity's web view field and routes clicks on the back view to back_user, and
 * unbind undoes both.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.teleprompter.R;

public final class UserFileWebActivity_ViewBinding implements Unbinder {
  private UserFileWebActivity target;

  private View view7f0801ab;

  public UserFileWebActivity_ViewBinding(UserFileWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserFileWebActivity_ViewBinding(final UserFileWebActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is optional, so wbPrivate is null when the layout has no such view. The back
    // view is required, and its absence throws.
    target.wbPrivate = Utils.findOptionalViewAsType(source, R.id.webview_activity_mine_private, "field 'wbPrivate'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_login_back, "method 'back_user'");
    view7f0801ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_user();
      }
    });
  }

  @Override
  public void unbind() {
    UserFileWebActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbPrivate = null;

    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
  }
}
