// Stand-in for the unserved zhangke websocket library: one connection on Java-WebSocket, events on the main thread.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class WebSocketManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SimpleListener> listeners = new CopyOnWriteArrayList<>();
    private final WebSocketClient client;
    private boolean opened;

    WebSocketManager(WebSocketSetting setting) {
        client = new WebSocketClient(URI.create(setting.connectUrl), new Draft_6455(), null, setting.connectTimeout) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                opened = true;
                post(SimpleListener::onConnected);
            }

            @Override
            public void onMessage(String message) {
                post(l -> l.onMessage(message, message));
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                post(l -> l.onMessage(bytes, bytes));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (opened) {
                    post(SimpleListener::onDisconnect);
                }
            }

            @Override
            public void onError(Exception ex) {
                if (!opened) {
                    post(l -> l.onConnectFailed(ex));
                }
            }
        };
    }

    private void post(Consumer<SimpleListener> event) {
        main.post(() -> listeners.forEach(event));
    }

    public void addListener(SimpleListener listener) {
        listeners.add(listener);
    }

    /**
     * This stub never reconnects by itself; the library's manager reconnects after a dropped
     * connection as its WebSocketSetting directs.
     */
    public void start() {
        client.connect();
    }

    public void send(byte[] data) {
        try {
            client.send(data);
        } catch (RuntimeException e) {
            post(l -> l.onSendDataError(new ErrorResponse(e)));
        }
    }

    public void disConnect() {
        client.close();
    }
}
