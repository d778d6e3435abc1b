/*
 * Login takes two backend steps. userLogin runs first; on code "200" it is followed by
 * getMemberInfo for the phone number the backend returns. Each answer comes back through the
 * presenter on a UserContract callback. The stored keys SettingFlag, phonenumber and member are
 * the ones that MyApplication.checkMember, the splash screen and the member pages read. A rejected
 * login shows the backend's msg, and request failures show as a toast through showErrorTip; in
 * both cases the screen stays open.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
 * Signs in with a phone number and a password, refreshes the member state, then goes on as the
 * "next" extra says: "checkMember" opens the member center that fits, anything else just closes.
 */
public class LoginActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    private EditText phone;
    private EditText password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        phone = findViewById(R.id.login_phone);
        password = findViewById(R.id.login_password);
    }

    /**
     * Takes a View so it can serve as a click handler. Only the phone is checked for empty, after
     * trimming; the password is sent as typed, without trimming.
     */
    public void login(View view) {
        if (phone.getText().toString().trim().equals("")) {
            ToastUitl.showShort("请输入手机号");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phonenumber", phone.getText().toString().trim());
        hashMap.put("password", password.getText().toString());
        mPresenter.userLogin(hashMap);
    }

    @Override
    public void returnUserLogin(BaseDataBean bean) {
        if (bean.getCode().equals("200")) {
            // SettingFlag is set before the member check, so the account already counts as logged
            // in if getMemberInfo then fails.
            SPUtils.setSharedBooleanData(this, "SettingFlag", true);
            // The number stored is the backend's copy, not the typed one, and later requests send
            // it as the account key.
            SPUtils.setSharedStringData(this, "phonenumber", bean.getData().getPhonenumber());
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("phonenumber", bean.getData().getPhonenumber());
            mPresenter.getMemberInfo(hashMap);
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean bean) {
        // The stored member flag is overwritten each time, so an earlier account's state does not
        // carry over.
        boolean member = bean.getData().isMember();
        SPUtils.setSharedBooleanData(this, "member", member);
        // Without a "next" extra, getStringExtra gives null and the equals call on the literal is
        // false, so the screen only closes.
        if ("checkMember".equals(getIntent().getStringExtra("next"))) {
            startActivity(new Intent(this, member ? PayedMemberCenterActivity.class : MemberCenterActivity.class));
        }
        finish();
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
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
    public void returnUserDestory(BaseDataBean bean) {
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean bean) {
    }

    @Override
    public void returnUserLogout(BaseDataBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }
}
