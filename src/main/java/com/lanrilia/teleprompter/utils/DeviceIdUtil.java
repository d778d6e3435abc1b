package com.lanrilia.teleprompter.utils;

import android.content.Context;

import com.jaydenxiao.common.commonutils.SPUtils;

import java.util.UUID;

/**
 * A random id made on first use and kept in the preferences, so it stays the same for this
 * install.
 */
public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        String id = SPUtils.getSharedStringData(context, "deviceId");
        if (id.equals("")) {
            id = UUID.randomUUID().toString();
            SPUtils.setSharedStringData(context, "deviceId", id);
        }
        return id;
    }
}
