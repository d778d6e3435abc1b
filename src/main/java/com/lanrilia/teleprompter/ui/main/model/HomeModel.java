/*
 * Passes each home-screen request map unchanged to its own ApiService and returns the resulting
 * Observable; subscribing, and the choice of threads, is left to the presenter's Rx.call.
 */
package com.lanrilia.teleprompter.ui.main.model;

import com.lanrilia.teleprompter.api.ApiService;
import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.ui.main.contract.HomeContract;

import java.util.Map;

import rx.Observable;

/**
 * App info, update and question calls, each handed to the backend service.
 */
public class HomeModel implements HomeContract.Model {
    /**
     * One client per model instance, made when the model is constructed.
     */
    private final ApiService api = ApiService.create();

    @Override
    public Observable<BaseBean> putApplicationInfo(Map<String, Object> map) {
        return api.putApplicationInfo(map);
    }

    @Override
    public Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map) {
        return api.getAppUpdateInfo(map);
    }

    @Override
    public Observable<BaseDataBean> getQuestionInfo(Map<String, Object> map) {
        return api.getQuestionInfo(map);
    }
}
