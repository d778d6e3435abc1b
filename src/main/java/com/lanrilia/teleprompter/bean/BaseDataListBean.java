package com.lanrilia.teleprompter.bean;

/**
 * The answer type of the chapter and article list calls.
 */
public class BaseDataListBean extends BaseBean {
}
