/*
 * Declares the account contract: login, registration, SMS sending, password reset, member info,
 * account removal, login check and logout. A Presenter method hands its parameter map to the Model
 * method of the same name. The BaseDataBean that the resulting Observable emits belongs to the
 * View callback with the return prefix.
 */
package com.lanrilia.teleprompter.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.teleprompter.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface UserContract {

    interface View extends BaseView {
        void returnUserLogin(BaseDataBean bean);
        void returnUserRegistered(BaseDataBean bean);
        void returnSendSMS(BaseDataBean bean);
        void returnForgetPassword(BaseDataBean bean);
        void returnGetMemberInfo(BaseDataBean bean);
        /**
         * Spelled userDestory at all three layers, so a rename has to touch the View, Model and
         * Presenter together.
         */
        void returnUserDestory(BaseDataBean bean);
        void returnUserLoginCheck(BaseDataBean bean);
        void returnUserLogout(BaseDataBean bean);
    }

    interface Model extends BaseModel {
        Observable<BaseDataBean> userLogin(Map<String, Object> map);
        Observable<BaseDataBean> userRegistered(Map<String, Object> map);
        Observable<BaseDataBean> sendSMS(Map<String, Object> map);
        Observable<BaseDataBean> forgetPassword(Map<String, Object> map);
        Observable<BaseDataBean> getMemberInfo(Map<String, Object> map);
        Observable<BaseDataBean> userDestory(Map<String, Object> map);
        /**
         * userLoginCheck and getMemberInfo also appear in SplashContract with the same map-in,
         * BaseDataBean-out shape, but each contract declares them separately.
         */
        Observable<BaseDataBean> userLoginCheck(Map<String, Object> map);
        Observable<BaseDataBean> userLogout(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void userLogin(Map<String, Object> map);
        public abstract void userRegistered(Map<String, Object> map);
        public abstract void sendSMS(Map<String, Object> map);
        public abstract void forgetPassword(Map<String, Object> map);
        public abstract void getMemberInfo(Map<String, Object> map);
        public abstract void userDestory(Map<String, Object> map);
        public abstract void userLoginCheck(Map<String, Object> map);
        public abstract void userLogout(Map<String, Object> map);

    }

}
