package com.lanrilia.teleprompter.bean;

/**
 * Every backend answer: a code ("200" on success) and a message.
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
