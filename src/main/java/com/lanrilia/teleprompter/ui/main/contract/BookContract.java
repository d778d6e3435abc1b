/*
 * Defines the MVP contract for chapter and reading-record requests. A Presenter method takes a map
 * of request parameters, the Model turns the same map into an rx Observable, and the result is
 * meant for the View callback of the same name with a return prefix. Every request appears once in
 * each of the three types, with the same bean type at both ends, so adding a request means adding
 * it in all three.
 */
package com.lanrilia.teleprompter.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.bean.BaseDataListBean;

import java.util.Map;

import rx.Observable;

public interface BookContract {

    interface View extends BaseView {
        void returngetChapterTree(BaseDataListBean bean);
        void returngetReadingRecord(BaseDataBean bean);
        void returnaddReadingRecord(BaseDataBean bean);
        /**
         * Adjacent-chapter content arrives as a single BaseDataBean, while the tree and list
         * requests arrive as BaseDataListBean.
         */
        void returngetAdjacentChapterContent(BaseDataBean bean);
        void returngetChapterList(BaseDataListBean bean);
        void returngetChapterContent(BaseDataBean bean);
    }

    interface Model extends BaseModel {
        Observable<BaseDataListBean> getChapterTree(Map<String, Object> map);
        Observable<BaseDataBean> getReadingRecord(Map<String, Object> map);
        Observable<BaseDataBean> addReadingRecord(Map<String, Object> map);
        Observable<BaseDataBean> getAdjacentChapterContent(Map<String, Object> map);
        Observable<BaseDataListBean> getChapterList(Map<String, Object> map);
        Observable<BaseDataBean> getChapterContent(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Presenter methods return nothing, so a concrete presenter has to subscribe to the
         * Model's Observable and hand the emitted bean to the matching View method.
         */
        public abstract void getChapterTree(Map<String, Object> map);
        public abstract void getReadingRecord(Map<String, Object> map);
        public abstract void addReadingRecord(Map<String, Object> map);
        public abstract void getAdjacentChapterContent(Map<String, Object> map);
        public abstract void getChapterList(Map<String, Object> map);
        public abstract void getChapterContent(Map<String, Object> map);

    }

}
