package com.lanrilia.teleprompter.bean;

import java.util.List;

/**
 * An answer carrying a list, such as the member plans.
 */
public class ListBaseBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}
