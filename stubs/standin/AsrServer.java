// Stand-in for the real-time transcription service (wss://rtasr.xfyun.cn/v1/ws): recognises streamed PCM with Debian's pocketsphinx.
// Serves TLS with the self-signed certificate for rtasr.xfyun.cn in stubs/asr.p12 (password "standin"), which the tests trust.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AsrServer extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);

    private AsrServer(int port) throws Exception {
        super(new InetSocketAddress(port));
        setReuseAddr(true);
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/asr.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
    }

    // Starts listening on port (the app's fixed URL uses 443) and returns once bound; run from the project root
    public static AsrServer start(int port) throws Exception {
        AsrServer server = new AsrServer(port);
        server.start();
        server.started.await();
        return server;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    // Each connection streams 16 kHz mono 16-bit LE PCM into its own pocketsphinx, which ends an utterance at a pause
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Only the path is checked; the appid, ts and signa query parameters the real service
        // authenticates are not read.
        if (!handshake.getResourceDescriptor().startsWith("/v1/ws")) {
            conn.close(1008, "not found");
            return;
        }
        try {
            Process p = new ProcessBuilder("pocketsphinx_continuous", "-infile", "/dev/stdin", "-logfn", "/dev/null")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            conn.setAttachment(p);
            new Thread(() -> readResults(conn, p)).start();
            conn.send(JSON.toJSONString(Map.of("action", "started", "sid", UUID.randomUUID().toString())));
        } catch (Exception e) {
            conn.send(JSON.toJSONString(Map.of("action", "error", "desc", String.valueOf(e))));
            conn.close();
        }
    }

    // Every line pocketsphinx prints is one utterance's words, sent as a final (type 0) result
    private void readResults(WebSocket conn, Process p) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || !conn.isOpen()) {
                    continue;
                }
                List<Object> ws = new ArrayList<>();
                for (String word : line.trim().split("\\s+")) {
                    ws.add(Map.of("cw", List.of(Map.of("w", word + " "))));
                }
                // The real service also streams intermediate type 1 results while an utterance is
                // still being spoken; this never sends any.
                JSONObject st = new JSONObject(Map.of("type", "0", "rt", List.of(Map.of("ws", ws))));
                String data = JSON.toJSONString(Map.of("cn", Map.of("st", st)));
                conn.send(JSON.toJSONString(Map.of("action", "result", "data", data)));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        try {
            Process p = conn.getAttachment();
            p.getOutputStream().write(bytes.array(), bytes.arrayOffset() + bytes.position(), bytes.remaining());
            p.getOutputStream().flush();
        } catch (Exception e) {
            conn.close();
        }
    }

    /**
     * Text frames are ignored, so the client's end message finishes nothing here; the real service
     * closes the session after it.
     */
    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Process p = conn.getAttachment();
        if (p != null) {
            p.destroy();
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
        started.countDown();
    }
}
