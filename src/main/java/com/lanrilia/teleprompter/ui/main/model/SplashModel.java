/*
 * Forwards each startup request map unchanged to the ApiService method of the same name and
 * returns its Observable, every one typed BaseDataBean. It never subscribes; that and the
 * threading are left to SplashPresenter's Rx.call.
 */
package com.lanrilia.teleprompter.ui.main.model;

import com.lanrilia.teleprompter.api.ApiService;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.ui.main.contract.SplashContract;

import java.util.Map;

import rx.Observable;

/**
 * Startup calls, each handed to the backend service.
 */
public class SplashModel implements SplashContract.Model {
    /**
     * Made when the model is constructed and shared by all eight calls.
     */
    private final ApiService api = ApiService.create();

    @Override
    public Observable<BaseDataBean> userLoginCheck(Map<String, Object> map) {
        return api.userLoginCheck(map);
    }

    @Override
    public Observable<BaseDataBean> getSettingCommonInfo(Map<String, Object> map) {
        return api.getSettingCommonInfo(map);
    }

    @Override
    public Observable<BaseDataBean> getSysCustomerService(Map<String, Object> map) {
        return api.getSysCustomerService(map);
    }

    @Override
    public Observable<BaseDataBean> getMemberInfo(Map<String, Object> map) {
        // The same request is also offered by MemberModel and UserModel, and each of them reaches
        // it through its own client.
        return api.getMemberInfo(map);
    }

    @Override
    public Observable<BaseDataBean> getSplashAdvertInfo(Map<String, Object> map) {
        return api.getSplashAdvertInfo(map);
    }

    @Override
    public Observable<BaseDataBean> getConfigData(Map<String, Object> map) {
        return api.getConfigData(map);
    }

    @Override
    public Observable<BaseDataBean> getPayStatusInfo(Map<String, Object> map) {
        return api.getPayStatusInfo(map);
    }

    @Override
    public Observable<BaseDataBean> getUserInformationInfo(Map<String, Object> map) {
        return api.getUserInformationInfo(map);
    }
}
