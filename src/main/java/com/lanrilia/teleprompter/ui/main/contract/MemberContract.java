/*
 * Declares the membership and payment contract: member info, permission, plan list, payment
 * countdown and two payment orders. A Presenter call passes its parameter map to the Model method
 * of the same name, and the bean its Observable emits is meant for the View's return counterpart.
 * For each request the bean type is the same at both ends.
 */
package com.lanrilia.teleprompter.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.bean.ListBaseBean;

import java.util.Map;

import rx.Observable;

public interface MemberContract {

    interface View extends BaseView {
        void returnGetMemberJurisdiction(BaseBean bean);
        /**
         * Plan data is the only response typed as ListBaseBean; permission uses BaseBean and all
         * the others use BaseDataBean, so changing a View type means changing the Model signature
         * too.
         */
        void returnGetAppMemberPlan(ListBaseBean listBaseBean);
        void returnGetPayCountdown(BaseDataBean listBaseBean);
        void returnAliPay(BaseDataBean listBaseBean);
        void returnWxPay(BaseDataBean listBaseBean);
        void returnGetMemberInfo(BaseDataBean listBaseBean);
    }

    interface Model extends BaseModel {
        Observable<BaseDataBean> getMemberInfo(Map<String, Object> map);
        Observable<BaseBean> getMemberJurisdiction(Map<String, Object> map);
        Observable<BaseDataBean> getPayCountdown(Map<String, Object> map);
        Observable<ListBaseBean> getAppMemberPlan(Map<String, Object> map);

        /**
         * Both payment methods share one shape, a parameter map in and a BaseDataBean out, so the
         * View has separate callbacks to tell which payment path answered.
         */
        Observable<BaseDataBean> aliPay(Map<String, Object> map);

        Observable<BaseDataBean> wxPay(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMemberInfo(Map<String, Object> map);
        public abstract void getMemberJurisdiction(Map<String, Object> map);
        public abstract void getPayCountdown(Map<String, Object> map);
        public abstract void getAppMemberPlan(Map<String, Object> map);

        public abstract void aliPay(Map<String, Object> map);

        public abstract void wxPay(Map<String, Object> map);

    }

}
