/*
 * Declares the app's backend calls as a Retrofit interface. Each method sends its map as a form
 * POST to its own path and parses the JSON answer into BaseBean, BaseDataBean or ListBaseBean. The
 * request is sent when the returned RxJava Observable is subscribed to, and it runs on the
 * subscribing thread, since create() adds the plain RxJava adapter with no scheduler of its own.
 * Presenters and models call these methods and choose the threads.
 */
package com.lanrilia.teleprompter.api;

import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.bean.ListBaseBean;
import com.lanrilia.teleprompter.global.AppConstant;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend's calls; each one posts its parameter map as a form to BASE_URL + its own name.
 */
public interface ApiService {

    /** A service on AppConstant.BASE_URL as it is when this is called. */
    static ApiService create() {
        // Gson fills bean fields by matching JSON names, so renaming a bean field leaves it null
        // or false. Retrofit requires the base URL to end in "/", or build() throws; the relative
        // paths below are then resolved beneath it.
        return new Retrofit.Builder().baseUrl(AppConstant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    @FormUrlEncoded
    @POST("putApplicationInfo")
    Observable<BaseBean> putApplicationInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getAppUpdateInfo")
    Observable<BaseDataBean> getAppUpdateInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getQuestionInfo")
    Observable<BaseDataBean> getQuestionInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userLoginCheck")
    Observable<BaseDataBean> userLoginCheck(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getSettingCommonInfo")
    Observable<BaseDataBean> getSettingCommonInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getSysCustomerService")
    Observable<BaseDataBean> getSysCustomerService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getMemberInfo")
    Observable<BaseDataBean> getMemberInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getSplashAdvertInfo")
    Observable<BaseDataBean> getSplashAdvertInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getConfigData")
    Observable<BaseDataBean> getConfigData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getPayStatusInfo")
    Observable<BaseDataBean> getPayStatusInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getUserInformationInfo")
    Observable<BaseDataBean> getUserInformationInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userLogin")
    Observable<BaseDataBean> userLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userRegistered")
    Observable<BaseDataBean> userRegistered(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sendSMS")
    Observable<BaseDataBean> sendSMS(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("forgetPassword")
    Observable<BaseDataBean> forgetPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userDestory")
    Observable<BaseDataBean> userDestory(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userLogout")
    Observable<BaseDataBean> userLogout(@FieldMap Map<String, Object> map);

    /**
     * The answer is read as a BaseBean, so only code and msg are parsed and any data in the answer
     * is dropped.
     */
    @FormUrlEncoded
    @POST("getMemberJurisdiction")
    Observable<BaseBean> getMemberJurisdiction(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getPayCountdown")
    Observable<BaseDataBean> getPayCountdown(@FieldMap Map<String, Object> map);

    /**
     * The answer's data must be a JSON array of plan objects; each element becomes one DataBean in
     * ListBaseBean's list.
     */
    @FormUrlEncoded
    @POST("getAppMemberPlan")
    Observable<ListBaseBean> getAppMemberPlan(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("aliPay")
    Observable<BaseDataBean> aliPay(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("wxPay")
    Observable<BaseDataBean> wxPay(@FieldMap Map<String, Object> map);
}
