// Stand-in for the unpublished com.jaydenxiao.common module: only the members this app calls.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getSharedStringData(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
