/*
 * Requests the app's plans on open, shows them as single-choice rows and keeps the returned list
 * in planList, whose indexes match the rows. A pay button builds an order from the checked row and
 * the stored phone number. Only an answer with code "200" and paid set leads to a member info
 * request. The answer to that request stores the member flag and, for a member, replaces this
 * screen with PayedMemberCenterActivity. Failed requests show as a toast.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.bean.DataBean;
import com.lanrilia.teleprompter.bean.ListBaseBean;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.ui.main.contract.MemberContract;
import com.lanrilia.teleprompter.ui.main.model.MemberModel;
import com.lanrilia.teleprompter.ui.main.presenter.MemberPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the member plans and pays the chosen one by Alipay or WeChat Pay; the member state is
 * taken only from the backend's member info after a completed payment.
 */
public class MemberCenterActivity extends BaseActivity<MemberPresenter, MemberModel> implements MemberContract.View {
    private ListView plans;
    private TextView state;
    /**
     * Same order as the rows, so a checked position indexes it directly. It stays null until the
     * plans answer arrives.
     */
    private List<DataBean> planList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        plans = findViewById(R.id.member_plans);
        state = findViewById(R.id.member_state);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", AppConstant.APP_CODE);
        mPresenter.getAppMemberPlan(hashMap);
    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean listBaseBean) {
        planList = listBaseBean.getData();
        List<String> items = new ArrayList<>();
        for (DataBean plan : planList) {
            // Each row reads as name, two spaces, ￥ and price. For example, planName "Year" and
            // price "98" give "Year  ￥98". The price is shown exactly as the backend sent it.
            items.add(plan.getPlanName() + "  ￥" + plan.getPrice());
        }
        // simple_list_item_single_choice only draws the check mark. Whether a row can be checked
        // depends on the ListView's choice mode.
        plans.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, items));
    }

    /**
     * Both pay methods go through order(), so a missing choice stops either one before any request
     * is sent.
     */
    public void aliPay(View view) {
        HashMap<String, Object> order = order();
        if (order != null) {
            mPresenter.aliPay(order);
        }
    }

    public void wxPay(View view) {
        HashMap<String, Object> order = order();
        if (order != null) {
            mPresenter.wxPay(order);
        }
    }

    /** The chosen plan for this account, or null (with a hint) when none is chosen. */
    private HashMap<String, Object> order() {
        // The checked row's position is also planList's index. For example, the third row gives 2
        // and selects planList.get(2).
        int position = plans.getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION) {
            ToastUitl.showShort("请选择套餐");
            return null;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phonenumber", SPUtils.getSharedStringData(this, "phonenumber"));
        hashMap.put("planId", planList.get(position).getId());
        return hashMap;
    }

    @Override
    public void returnAliPay(BaseDataBean bean) {
        payResult(bean);
    }

    @Override
    public void returnWxPay(BaseDataBean bean) {
        payResult(bean);
    }

    private void payResult(BaseDataBean bean) {
        // Both conditions are needed. Any other answer shows the payment-not-finished text and
        // leaves the stored member flag untouched.
        if (bean.getCode().equals("200") && bean.getData().isPaid()) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("phonenumber", SPUtils.getSharedStringData(this, "phonenumber"));
            // Membership is read back from the backend instead of being set locally after payment.
            mPresenter.getMemberInfo(hashMap);
        } else {
            state.setText("支付未完成");
        }
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean bean) {
        // The flag is stored even when false, so a non-member answer clears an old value while
        // this screen stays open for another try.
        SPUtils.setSharedBooleanData(this, "member", bean.getData().isMember());
        if (bean.getData().isMember()) {
            startActivity(new Intent(this, PayedMemberCenterActivity.class));
            finish();
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean bean) {
    }

    @Override
    public void returnGetPayCountdown(BaseDataBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }
}
