// Stand-in for the unserved zhangke websocket library: a send that failed, with its cause.
package com.zhangke.websocket.response;

public class ErrorResponse {
    public final Throwable cause;

    public ErrorResponse(Throwable cause) {
        this.cause = cause;
    }
}
