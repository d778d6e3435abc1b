/*
 * Declares the contract for app-level home data: registering application info, checking for
 * updates and fetching question info. Each Presenter call feeds a Model Observable whose result
 * goes to the matching View return method.
 */
package com.lanrilia.teleprompter.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface HomeContract {

    interface View extends BaseView {
        /**
         * Only the application-info result is a plain BaseBean; the other two callbacks take
         * BaseDataBean, matching the Model's Observable types.
         */
        void returnApplicationInfo(BaseBean bean);
        void returnAppUpdateInfo(BaseDataBean extensionDataBean);
        void returnQuestionInfo(BaseDataBean extensionDataBean);
    }

    interface Model extends BaseModel {
        Observable<BaseBean> putApplicationInfo(Map<String, Object> map);
        Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map);
        Observable<BaseDataBean> getQuestionInfo(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void putApplicationInfo(Map<String, Object> map);
        public abstract void getAppUpdateInfo(Map<String, Object> map);
        public abstract void getQuestionInfo(Map<String, Object> map);

    }

}
