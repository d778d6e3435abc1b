// Stand-in for the unserved zhangke websocket library: the connection settings WebSocketManager uses.
package com.zhangke.websocket;

public class WebSocketSetting {
    String connectUrl;
    int connectTimeout;

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }
}
