/*
 * Gson fills these fields from an answer's data object. Each call fills only the fields its answer
 * carries, and the rest stay null or false. The class is Serializable so it can travel as an
 * Intent extra, as SplashActivity's "update" extra does. The same type is one element of a
 * ListBaseBean plan list, where id, planName and price are read.
 */
package com.lanrilia.teleprompter.bean;

import java.io.Serializable;

/**
 * The data object of backend answers: update info, config switches, customer service, account,
 * membership, payment and one member plan.
 */
public class DataBean implements Serializable {
    private String appDownloadUrl;
    private String appVersionName;
    private String wxQr;
    private boolean paySwitch;
    private boolean adSwitch;
    private String phonenumber;
    private boolean member;
    private String expireTime;
    /**
     * MemberCenterActivity reads this together with code "200" to decide whether a payment
     * completed.
     */
    private boolean paid;
    private String id;
    private String planName;
    private String price;

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getWxQr() {
        return wxQr;
    }

    public boolean isPaySwitch() {
        return paySwitch;
    }

    public boolean isAdSwitch() {
        return adSwitch;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public boolean isMember() {
        return member;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPrice() {
        return price;
    }
}
