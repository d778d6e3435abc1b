/*
 * With no "update" extra, the screen requests the config, stores the switches and, for a logged-in
 * user, requests the member info before opening MainActivity. Each step's answer starts the next
 * one through SplashContract callbacks. With an "update" extra, the screen only shows the offer
 * and waits for the user's choice, and it never opens MainActivity itself. A failure at either
 * request still ends in MainActivity.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.bean.DataBean;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.ui.main.contract.SplashContract;
import com.lanrilia.teleprompter.ui.main.model.SplashModel;
import com.lanrilia.teleprompter.ui.main.presenter.SplashPresenter;

import java.util.HashMap;

/**
 * Launcher: stores the backend's pay and ad switches (and, when logged in, the member state), then
 * opens MainActivity. Opened with an "update" DataBean it offers that version instead.
 */
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    private DataBean update;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // A plain launch carries no extra, so getSerializableExtra gives null and the config path
        // runs. Returning early here means no request is ever made in update mode.
        update = (DataBean) getIntent().getSerializableExtra("update");
        if (update != null) {
            ((TextView) findViewById(R.id.splash_title)).setText("发现新版本 " + update.getAppVersionName());
            findViewById(R.id.splash_update_bar).setVisibility(View.VISIBLE);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", AppConstant.APP_CODE);
        mPresenter.getConfigData(hashMap);
    }

    public void splashUpdate(View view) {
        // Hands the download address to whatever app handles ACTION_VIEW. The splash stays open
        // behind it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getAppDownloadUrl())));
    }

    // MainActivity asks for updates only while updateCancel is unset, so the offer is not repeated.
    public void splashCancel(View view) {
        AppConstant.updateCancel = true;
        finish();
    }

    @Override
    public void returnGetConfigData(BaseDataBean bean) {
        // Only a "200" answer overwrites the switches; otherwise the values stored on an earlier
        // start remain. Either way the flow continues.
        if (bean.getCode().equals("200")) {
            SPUtils.setSharedBooleanData(this, "paySwitch", bean.getData().isPaySwitch());
            SPUtils.setSharedBooleanData(this, AppConstant.adSwitch, bean.getData().isAdSwitch());
        }
        // The login flag decides whether a second request runs. A logged-out user goes straight to
        // MainActivity.
        if (SPUtils.getSharedBooleanData(this, "SettingFlag")) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("phonenumber", SPUtils.getSharedStringData(this, "phonenumber"));
            mPresenter.getMemberInfo(hashMap);
        } else {
            openMain();
        }
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean bean) {
        // A non-"200" answer leaves the stored member flag as it was.
        if (bean.getCode().equals("200")) {
            SPUtils.setSharedBooleanData(this, "member", bean.getData().isMember());
        }
        openMain();
    }

    // Without an answer the app still starts, with the switches stored last time.
    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
        openMain();
    }

    /**
     * Every path of the config flow ends here. finish removes the splash, so Back from
     * MainActivity does not return to it.
     */
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean bean) {
    }

    @Override
    public void returnCommonData(BaseDataBean bean) {
    }

    @Override
    public void returnGetSysCustomerService(BaseDataBean bean) {
    }

    @Override
    public void returnSplashAdvertData(BaseDataBean bean) {
    }

    @Override
    public void returnPayStatusInfo(BaseDataBean bean) {
    }

    @Override
    public void returnUserInformationInfo(BaseDataBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }
}
