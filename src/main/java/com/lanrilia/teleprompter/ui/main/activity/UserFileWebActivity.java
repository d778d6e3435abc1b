/*
 * Loads the page named by page() into wbPrivate when the view is set up. Subclasses such as
 * PrivateFileWebActivity override page() to show another asset with the same layout. back_user
 * leaves the screen the way the Back key does.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.webkit.WebView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.teleprompter.R;

/**
 * Shows the user agreement shipped in the app's assets.
 */
public class UserFileWebActivity extends BaseActivity {

    WebView wbPrivate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        wbPrivate.loadUrl(page());
    }

    String page() {
        return "file:///android_asset/user_agreement.html";
    }

    public void back_user() {
        onBackPressed();
    }
}
