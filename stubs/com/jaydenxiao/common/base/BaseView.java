// Stand-in for the unpublished com.jaydenxiao.common module: only the members this app calls.
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
