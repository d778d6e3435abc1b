/*
 * Shows the phone number saved at login right away and asks the backend for that number's member
 * info. The answer sets the second line: an expiry text for a member, otherwise a not-a-member
 * note. Because of this the page reflects the backend even when the stored member flag is out of
 * date. getMemberInfo is the only presenter call this page makes, and its other callbacks do
 * nothing.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.bean.ListBaseBean;
import com.lanrilia.teleprompter.ui.main.contract.MemberContract;
import com.lanrilia.teleprompter.ui.main.model.MemberModel;
import com.lanrilia.teleprompter.ui.main.presenter.MemberPresenter;

import java.util.HashMap;

/**
 * A member's page: the account's phone number and the membership's expiry from the backend.
 */
public class PayedMemberCenterActivity extends BaseActivity<MemberPresenter, MemberModel> implements MemberContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_payed_member_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.payed_phone)).setText(SPUtils.getSharedStringData(this, "phonenumber"));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phonenumber", SPUtils.getSharedStringData(this, "phonenumber"));
        // If this request fails, showErrorTip shows a toast and the info line keeps whatever the
        // layout gives it.
        mPresenter.getMemberInfo(hashMap);
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean bean) {
        TextView info = findViewById(R.id.payed_info);
        // expireTime is shown as the backend's text, without formatting.
        info.setText(bean.getData().isMember() ? "会员有效期至 " + bean.getData().getExpireTime() : "您还不是会员");
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean bean) {
    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean listBaseBean) {
    }

    @Override
    public void returnGetPayCountdown(BaseDataBean bean) {
    }

    @Override
    public void returnAliPay(BaseDataBean bean) {
    }

    @Override
    public void returnWxPay(BaseDataBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }
}
