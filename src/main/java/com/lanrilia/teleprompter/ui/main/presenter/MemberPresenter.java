/*
 * Each method asks the model for the call's Observable and hands it to Rx.call. Rx.call subscribes
 * on the io scheduler, delivers the answer on the main thread to the view's named return method,
 * and sends any error's message to the view's showErrorTip. The presenter keeps no state between
 * calls.
 */
package com.lanrilia.teleprompter.ui.main.presenter;

import com.lanrilia.teleprompter.ui.main.contract.MemberContract;

import java.util.Map;

/**
 * Runs the membership, plan and payment calls;
 * each answer goes to the view's matching return callback.
 */
public class MemberPresenter extends MemberContract.Presenter {

    @Override
    public void getMemberInfo(Map<String, Object> map) {
        Rx.call(mModel.getMemberInfo(map), mView, mView::returnGetMemberInfo);
    }

    @Override
    public void getMemberJurisdiction(Map<String, Object> map) {
        Rx.call(mModel.getMemberJurisdiction(map), mView, mView::returnGetMemberJurisdiction);
    }

    @Override
    public void getPayCountdown(Map<String, Object> map) {
        Rx.call(mModel.getPayCountdown(map), mView, mView::returnGetPayCountdown);
    }

    @Override
    public void getAppMemberPlan(Map<String, Object> map) {
        Rx.call(mModel.getAppMemberPlan(map), mView, mView::returnGetAppMemberPlan);
    }

    @Override
    public void aliPay(Map<String, Object> map) {
        Rx.call(mModel.aliPay(map), mView, mView::returnAliPay);
    }

    @Override
    public void wxPay(Map<String, Object> map) {
        Rx.call(mModel.wxPay(map), mView, mView::returnWxPay);
    }
}
