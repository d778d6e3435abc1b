package com.lanrilia.teleprompter.parse.error;

/**
 * Why a page gave no video URL. OVER_TIME (code 4) means the video had no src yet and is retried.
 */
public enum ParseError {
    HTML_CONTENT_NULL(1, "网页内容为空"),
    VIDEO_TAG_NULL(2, "未找到视频"),
    OVER_TIME(4, "解析超时，请重试"),
    REDIRECT_URL_NULL(5, "视频地址获取失败");

    private final int code;
    private final String msg;

    ParseError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
