// Stand-in for the unpublished com.jaydenxiao.common module: hands on to utilcodex's ToastUtils.
package com.jaydenxiao.common.commonutils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUitl {
    public static void showShort(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void showLong(String msg) {
        ToastUtils.showLong(msg);
    }
}
