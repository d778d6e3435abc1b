/*
 * Declares the startup contract: login check, common settings, customer service, member info,
 * splash advert, config, pay status and user information. Every request flows from a Presenter
 * method through a Model Observable of BaseDataBean to one View callback, so all eight View
 * methods take the same bean type.
 */
package com.lanrilia.teleprompter.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.teleprompter.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface SplashContract {

    interface View extends BaseView {
        void returnUserLoginCheck(BaseDataBean bean);
        /**
         * Names differ across layers here: getSettingCommonInfo reports to returnCommonData, and
         * getSplashAdvertInfo reports to returnSplashAdvertData.
         */
        void returnCommonData(BaseDataBean bean);
        void returnGetSysCustomerService(BaseDataBean bean);
        void returnGetMemberInfo(BaseDataBean bean);
        void returnSplashAdvertData(BaseDataBean bean);
        void returnGetConfigData(BaseDataBean bean);
        /**
         * getPayStatusInfo reports to this callback, and getUserInformationInfo reports to the
         * next one.
         */
        void returnPayStatusInfo(BaseDataBean bean);
        void returnUserInformationInfo(BaseDataBean bean);
    }

    interface Model extends BaseModel {
        Observable<BaseDataBean> userLoginCheck(Map<String, Object> map);
        Observable<BaseDataBean> getSettingCommonInfo(Map<String, Object> map);
        Observable<BaseDataBean> getSysCustomerService(Map<String, Object> map);
        Observable<BaseDataBean> getMemberInfo(Map<String, Object> map);
        Observable<BaseDataBean> getSplashAdvertInfo(Map<String, Object> map);
        Observable<BaseDataBean> getConfigData(Map<String, Object> map);
        Observable<BaseDataBean> getPayStatusInfo(Map<String, Object> map);
        Observable<BaseDataBean> getUserInformationInfo(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void userLoginCheck(Map<String, Object> map);
        public abstract void getSettingCommonInfo(Map<String, Object> map);
        public abstract void getSysCustomerService(Map<String, Object> map);
        public abstract void getMemberInfo(Map<String, Object> map);
        public abstract void getSplashAdvertInfo(Map<String, Object> map);
        public abstract void getConfigData(Map<String, Object> map);
        public abstract void getPayStatusInfo(Map<String, Object> map);
        public abstract void getUserInformationInfo(Map<String, Object> map);

    }

}
