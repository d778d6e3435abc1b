// Stand-in for the unserved zhangke websocket library: socket events, all no-op until overridden.
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

public class SimpleListener {
    public void onConnected() {
    }

    public void onConnectFailed(Throwable e) {
    }

    public void onDisconnect() {
    }

    public <T> void onMessage(String message, T data) {
    }

    public <T> void onMessage(ByteBuffer bytes, T data) {
    }

    public void onSendDataError(ErrorResponse errorResponse) {
    }
}
