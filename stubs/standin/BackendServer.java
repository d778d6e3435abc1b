// Stand-in for the app's backend server: config, updates, feedback, QR image, accounts, plans, payment.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers each call of the app's ApiService, posted as a form to /callName, with JSON
 * {code, msg, data}; serves the customer-service QR image (stubs/standin/qr.png) at /qr.png.
 * Payment always answers unpaid: only setMember (a test's own call) makes a member.
 */
public class BackendServer {
    public volatile boolean paySwitch = true;
    public volatile boolean adSwitch = false;
    public volatile String versionName = "1.2.0";
    public volatile String downloadUrl;
    /** The feedback forms getQuestionInfo was sent. */
    public final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
    /** Members' phone numbers and expiry dates. */
    private final Map<String, String> members = new ConcurrentHashMap<>();
    private final Set<String> signedIn = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> plans = List.of(
            Map.of("id", "1", "planName", "月度会员", "price", "18.00"),
            Map.of("id", "2", "planName", "季度会员", "price", "45.00"),
            Map.of("id", "3", "planName", "年度会员", "price", "128.00"));
    private final HttpServer server;
    private final String base;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        downloadUrl = base + "download/teleprompter.apk";
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public void setMember(String phone, boolean member) {
        if (member) {
            members.put(phone, LocalDate.now().plusYears(1).toString());
        } else {
            members.remove(phone);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(1);
        if (call.equals("qr.png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs", "standin", "qr.png")));
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
            }
        }
        String phone = form.getOrDefault("phonenumber", "");
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> answer = new HashMap<>(Map.of("code", "200", "msg", "ok", "data", data));
        switch (call) {
            case "getConfigData", "getSettingCommonInfo", "getSplashAdvertInfo" -> {
                data.put("paySwitch", paySwitch);
                data.put("adSwitch", adSwitch);
            }
            case "getAppUpdateInfo" -> {
                data.put("appVersionName", versionName);
                data.put("appDownloadUrl", downloadUrl);
            }
            case "getQuestionInfo" -> feedback.add(new HashMap<>(form));
            case "getSysCustomerService" -> data.put("wxQr", base + "qr.png");
            case "userLogin", "userRegistered" -> {
                if (phone.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                    answer.put("code", "400");
                    answer.put("msg", "请输入手机号和密码");
                } else {
                    signedIn.add(phone);
                    data.put("phonenumber", phone);
                }
            }
            case "userLoginCheck" -> data.put("login", signedIn.contains(phone));
            case "userLogout" -> signedIn.remove(phone);
            case "userDestory" -> {
                signedIn.remove(phone);
                members.remove(phone);
            }
            case "getMemberInfo", "getUserInformationInfo", "getMemberJurisdiction" -> {
                data.put("phonenumber", phone);
                data.put("member", members.containsKey(phone));
                data.put("expireTime", members.get(phone));
            }
            case "getAppMemberPlan" -> answer.put("data", plans);
            case "aliPay", "wxPay", "getPayStatusInfo" -> data.put("paid", false);
            case "putApplicationInfo", "sendSMS", "forgetPassword", "getPayCountdown" -> {
            }
            default -> {
                send(exchange, 404, "text/plain", ("no call " + call).getBytes(UTF_8));
                return;
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
