package com.lanrilia.teleprompter.bean;

/**
 * An answer carrying one data object.
 */
public class BaseDataBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
