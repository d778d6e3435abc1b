/*
 * Forwards each account request map unchanged to the ApiService method of the same name and
 * returns its BaseDataBean Observable without subscribing; UserPresenter subscribes through
 * Rx.call. Two of its calls, userLoginCheck and getMemberInfo, are also offered by SplashModel,
 * and getMemberInfo by MemberModel as well.
 */
package com.lanrilia.teleprompter.ui.main.model;

import com.lanrilia.teleprompter.api.ApiService;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.ui.main.contract.UserContract;

import java.util.Map;

import rx.Observable;

/**
 * Account calls, each handed to the backend service.
 */
public class UserModel implements UserContract.Model {
    /**
     * Created with the model and used by all eight calls.
     */
    private final ApiService api = ApiService.create();

    @Override
    public Observable<BaseDataBean> userLogin(Map<String, Object> map) {
        return api.userLogin(map);
    }

    @Override
    public Observable<BaseDataBean> userRegistered(Map<String, Object> map) {
        return api.userRegistered(map);
    }

    @Override
    public Observable<BaseDataBean> sendSMS(Map<String, Object> map) {
        return api.sendSMS(map);
    }

    @Override
    public Observable<BaseDataBean> forgetPassword(Map<String, Object> map) {
        return api.forgetPassword(map);
    }

    @Override
    public Observable<BaseDataBean> getMemberInfo(Map<String, Object> map) {
        return api.getMemberInfo(map);
    }

    @Override
    public Observable<BaseDataBean> userDestory(Map<String, Object> map) {
        return api.userDestory(map);
    }

    @Override
    public Observable<BaseDataBean> userLoginCheck(Map<String, Object> map) {
        return api.userLoginCheck(map);
    }

    @Override
    public Observable<BaseDataBean> userLogout(Map<String, Object> map) {
        return api.userLogout(map);
    }
}
