/*
 * Logout sends userLogout with the stored number. When an answer arrives, it clears the three
 * stored keys that MyApplication.checkMember and the member pages read, and closes the screen. The
 * keys are cleared on any answer, whatever its code. If the request itself fails, showErrorTip
 * shows a toast and nothing is cleared, so the user stays logged in on this device.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.ui.main.contract.UserContract;
import com.lanrilia.teleprompter.ui.main.model.UserModel;
import com.lanrilia.teleprompter.ui.main.presenter.UserPresenter;

import java.util.HashMap;

/**
 * Settings: logging out tells the backend, then forgets the account and closes.
 */
public class SettingActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
    }

    public void logout(View view) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phonenumber", SPUtils.getSharedStringData(this, "phonenumber"));
        mPresenter.userLogout(hashMap);
    }

    @Override
    public void returnUserLogout(BaseDataBean bean) {
        // Clearing SettingFlag alone would already make checkMember return 1. The number and
        // member flag are cleared too, so no later request carries the old number and the next
        // login starts from false.
        SPUtils.setSharedBooleanData(this, "SettingFlag", false);
        SPUtils.setSharedStringData(this, "phonenumber", "");
        SPUtils.setSharedBooleanData(this, "member", false);
        finish();
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnUserLogin(BaseDataBean bean) {
    }

    @Override
    public void returnUserRegistered(BaseDataBean bean) {
    }

    @Override
    public void returnSendSMS(BaseDataBean bean) {
    }

    @Override
    public void returnForgetPassword(BaseDataBean bean) {
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean bean) {
    }

    @Override
    public void returnUserDestory(BaseDataBean bean) {
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }
}
