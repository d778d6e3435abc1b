/*
 * Each account call takes the model's Observable to Rx.call, which runs it on the io scheduler and
 * hands the answer on the main thread to the view method named after the call. An error's message
 * goes to showErrorTip instead. The presenter keeps no state, so repeated calls run independently.
 */
package com.lanrilia.teleprompter.ui.main.presenter;

import com.lanrilia.teleprompter.ui.main.contract.UserContract;

import java.util.Map;

/**
 * Runs the account calls;
 * each answer goes to the view's matching return callback.
 */
public class UserPresenter extends UserContract.Presenter {

    @Override
    public void userLogin(Map<String, Object> map) {
        // An error never reaches returnUserLogin; only its message reaches showErrorTip, so the
        // view must handle both paths.
        Rx.call(mModel.userLogin(map), mView, mView::returnUserLogin);
    }

    @Override
    public void userRegistered(Map<String, Object> map) {
        Rx.call(mModel.userRegistered(map), mView, mView::returnUserRegistered);
    }

    @Override
    public void sendSMS(Map<String, Object> map) {
        Rx.call(mModel.sendSMS(map), mView, mView::returnSendSMS);
    }

    @Override
    public void forgetPassword(Map<String, Object> map) {
        Rx.call(mModel.forgetPassword(map), mView, mView::returnForgetPassword);
    }

    @Override
    public void getMemberInfo(Map<String, Object> map) {
        Rx.call(mModel.getMemberInfo(map), mView, mView::returnGetMemberInfo);
    }

    @Override
    public void userDestory(Map<String, Object> map) {
        Rx.call(mModel.userDestory(map), mView, mView::returnUserDestory);
    }

    @Override
    public void userLoginCheck(Map<String, Object> map) {
        Rx.call(mModel.userLoginCheck(map), mView, mView::returnUserLoginCheck);
    }

    @Override
    public void userLogout(Map<String, Object> map) {
        Rx.call(mModel.userLogout(map), mView, mView::returnUserLogout);
    }
}
