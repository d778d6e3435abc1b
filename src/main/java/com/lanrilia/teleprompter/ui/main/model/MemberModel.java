/*
 * Forwards each membership, plan and payment request map unchanged to the matching ApiService call
 * and returns its Observable without subscribing; MemberPresenter subscribes through Rx.call. Only
 * getMemberJurisdiction yields a BaseBean and only getAppMemberPlan a ListBaseBean; the other four
 * yield BaseDataBean.
 */
package com.lanrilia.teleprompter.ui.main.model;

import com.lanrilia.teleprompter.api.ApiService;
import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.bean.ListBaseBean;
import com.lanrilia.teleprompter.ui.main.contract.MemberContract;

import java.util.Map;

import rx.Observable;

/**
 * Membership, plan and payment calls, each handed to the backend service.
 */
public class MemberModel implements MemberContract.Model {
    /**
     * Created once per model instance; the same client serves all six calls.
     */
    private final ApiService api = ApiService.create();

    @Override
    public Observable<BaseDataBean> getMemberInfo(Map<String, Object> map) {
        return api.getMemberInfo(map);
    }

    @Override
    public Observable<BaseBean> getMemberJurisdiction(Map<String, Object> map) {
        return api.getMemberJurisdiction(map);
    }

    @Override
    public Observable<BaseDataBean> getPayCountdown(Map<String, Object> map) {
        return api.getPayCountdown(map);
    }

    @Override
    public Observable<ListBaseBean> getAppMemberPlan(Map<String, Object> map) {
        return api.getAppMemberPlan(map);
    }

    @Override
    public Observable<BaseDataBean> aliPay(Map<String, Object> map) {
        return api.aliPay(map);
    }

    @Override
    public Observable<BaseDataBean> wxPay(Map<String, Object> map) {
        return api.wxPay(map);
    }
}
