/*
 * Every startup call goes through Rx.call: the model's Observable is subscribed on the io
 * scheduler, the answer is posted to the main looper and handed to the view's return method, and
 * an error's message goes to showErrorTip. The presenter holds no state of its own, so the view
 * decides the order of calls and how to handle late answers.
 */
package com.lanrilia.teleprompter.ui.main.presenter;

import com.lanrilia.teleprompter.ui.main.contract.SplashContract;

import java.util.Map;

/**
 * Asks the backend for the startup data;
 * each answer goes to the view's matching return callback.
 */
public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void userLoginCheck(Map<String, Object> map) {
        Rx.call(mModel.userLoginCheck(map), mView, mView::returnUserLoginCheck);
    }

    @Override
    public void getSettingCommonInfo(Map<String, Object> map) {
        // The answer goes to returnCommonData, whose name differs from the request's.
        Rx.call(mModel.getSettingCommonInfo(map), mView, mView::returnCommonData);
    }

    @Override
    public void getSysCustomerService(Map<String, Object> map) {
        Rx.call(mModel.getSysCustomerService(map), mView, mView::returnGetSysCustomerService);
    }

    @Override
    public void getMemberInfo(Map<String, Object> map) {
        Rx.call(mModel.getMemberInfo(map), mView, mView::returnGetMemberInfo);
    }

    @Override
    public void getSplashAdvertInfo(Map<String, Object> map) {
        // The answer is delivered to returnSplashAdvertData.
        Rx.call(mModel.getSplashAdvertInfo(map), mView, mView::returnSplashAdvertData);
    }

    @Override
    public void getConfigData(Map<String, Object> map) {
        Rx.call(mModel.getConfigData(map), mView, mView::returnGetConfigData);
    }

    @Override
    public void getPayStatusInfo(Map<String, Object> map) {
        Rx.call(mModel.getPayStatusInfo(map), mView, mView::returnPayStatusInfo);
    }

    @Override
    public void getUserInformationInfo(Map<String, Object> map) {
        Rx.call(mModel.getUserInformationInfo(map), mView, mView::returnUserInformationInfo);
    }
}
