package com.lanrilia.teleprompter.ui.main.presenter;

import com.lanrilia.teleprompter.ui.main.contract.HomeContract;

import java.util.Map;

/**
 * Asks the backend for app info, updates and feedback;
 * each answer goes to the view's matching return callback.
 */
public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void putApplicationInfo(Map<String, Object> map) {
        Rx.call(mModel.putApplicationInfo(map), mView, mView::returnApplicationInfo);
    }

    @Override
    public void getAppUpdateInfo(Map<String, Object> map) {
        Rx.call(mModel.getAppUpdateInfo(map), mView, mView::returnAppUpdateInfo);
    }

    @Override
    public void getQuestionInfo(Map<String, Object> map) {
        Rx.call(mModel.getQuestionInfo(map), mView, mView::returnQuestionInfo);
    }
}
