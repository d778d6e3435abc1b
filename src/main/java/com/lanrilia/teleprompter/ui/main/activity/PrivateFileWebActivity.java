package com.lanrilia.teleprompter.ui.main.activity;

/**
 * Shows the privacy policy; the page and its binding are UserFileWebActivity's.
 */
public class PrivateFileWebActivity extends UserFileWebActivity {

    @Override
    String page() {
        return "file:///android_asset/privacy_policy.html";
    }
}
