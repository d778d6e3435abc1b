// Stand-in for the unserved zhangke websocket library: creates a WebSocketManager for a setting.
package com.zhangke.websocket;

public class WebSocketHandler {

    public static WebSocketManager init(WebSocketSetting setting) {
        return new WebSocketManager(setting);
    }
}
