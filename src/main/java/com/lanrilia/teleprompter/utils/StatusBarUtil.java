package com.lanrilia.teleprompter.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class StatusBarUtil {

    /**
     * Colours the status bar with colorRes; dark makes its text and icons dark.
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        com.jaydenxiao.common.commonutils.StatusBarUtil.setLightStatusBar(activity, dark);
    }
}
