/*
 * Declares the contract for office content: an article list, BaseBean lists for the office, image,
 * photo-text, center and bottom sections, and a material tree. Each Presenter method forwards its
 * parameter map to the Model, and the Model's Observable result is routed to the View's matching
 * return method.
 */
package com.lanrilia.teleprompter.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataListBean;
import com.lanrilia.teleprompter.bean.TreeAppMaterialListBean;

import java.util.Map;

import rx.Observable;

public interface OfficeContract {

    interface View extends BaseView {
        /**
         * Article lists use BaseDataListBean, while all five section lists below use BaseBean.
         */
        void returnGetAppArticleList(BaseDataListBean listBaseBean);
        void returnOfficeList(BaseBean listBaseBean);
        void returnImageList(BaseBean listBaseBean);
        void returnPhotoTextList(BaseBean listBaseBean);
        void returnOfficeCenterList(BaseBean listBaseBean);
        void returnOfficeBottomList(BaseBean listBaseBean);
        void returnTreeAppMaterialList(TreeAppMaterialListBean listBaseBean);
    }

    interface Model extends BaseModel {
        Observable<BaseDataListBean> getAppArticleList(Map<String, Object> map);
        Observable<BaseBean> getOfficeList(Map<String, Object> map);
        Observable<BaseBean> getImageList(Map<String, Object> map);
        Observable<BaseBean> getPhotoTextList(Map<String, Object> map);
        Observable<BaseBean> getOfficeCenterList(Map<String, Object> map);
        Observable<BaseBean> getOfficeBottomList(Map<String, Object> map);
        /**
         * Unlike the other Model methods, this one has no get prefix. Its counterparts are
         * treeAppMaterialList and returnTreeAppMaterialList, both with TreeAppMaterialListBean.
         */
        Observable<TreeAppMaterialListBean> treeAppMaterialList(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAppArticleList(Map<String, Object> map);
        public abstract void getOfficeList(Map<String, Object> map);
        public abstract void getImageList(Map<String, Object> map);
        public abstract void getPhotoTextList(Map<String, Object> map);
        public abstract void getOfficeCenterList(Map<String, Object> map);
        public abstract void getOfficeBottomList(Map<String, Object> map);
        public abstract void treeAppMaterialList(Map<String, Object> map);

    }

}
