// Stand-in for the Douyin/Kuaishou/Xigua video sites: share links, video pages and the video files it holds.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Links name the site in the path, e.g. http://localhost:8092/v.douyin.com/ID/ (also v.kuaishou.com,
 * v.ixigua.com): it redirects to /www.douyin.com/video/ID, a page whose video src is
 * /aweme/v1/playwm/?video_id=ID (the watermarked file; /aweme/v1/play/ redirects to the clean
 * /file/ID.mp4). Kuaishou pages name /file/ID.mp4 itself, Xigua pages "//host/file/ID.mp4".
 * A page of a video the server does not hold has a video tag without src.
 */
public class VideoSiteServer {
    private static final Pattern SHARE = Pattern.compile("/v\\.(douyin|kuaishou|ixigua)\\.com/([^/]+)/?");
    private static final Pattern PAGE = Pattern.compile("/www\\.(douyin|kuaishou|ixigua)\\.com/video/([^/]+)");
    private static final Pattern PLAY = Pattern.compile("/aweme/v1/(play|playwm)/");
    private static final Pattern FILE = Pattern.compile("/file/([^/]+)\\.mp4");

    private final HttpServer server;
    private final Map<String, byte[]> videos = new ConcurrentHashMap<>();

    private VideoSiteServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static VideoSiteServer start(int port) {
        try {
            return new VideoSiteServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Holds a video under an id. */
    public void put(String id, byte[] video) {
        videos.put(id, video);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Matcher m;
        if ((m = SHARE.matcher(path)).matches()) {
            redirect(ex, base + "/www." + m.group(1) + ".com/video/" + m.group(2));
        } else if ((m = PAGE.matcher(path)).matches()) {
            String id = m.group(2);
            String src = m.group(1).equals("douyin") ? base + "/aweme/v1/playwm/?video_id=" + id
                    : (m.group(1).equals("ixigua") ? base.substring(5) : base) + "/file/" + id + ".mp4";
            String video = videos.containsKey(id) ? "<video src=\"" + src + "\"></video>" : "<video></video>";
            send(ex, 200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + id + "</h1>" + video + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else if ((m = PLAY.matcher(path)).matches() && query != null && query.startsWith("video_id=")
                && videos.containsKey(query.substring(9))) {
            String id = query.substring(9);
            if (m.group(1).equals("play")) {
                redirect(ex, base + "/file/" + id + ".mp4");
            } else {
                byte[] mark = "watermark".getBytes(StandardCharsets.US_ASCII);
                byte[] video = videos.get(id);
                byte[] marked = java.util.Arrays.copyOf(video, video.length + mark.length);
                // The text "watermark" is appended after the file's bytes, whereas a real site's
                // watermarked video carries its mark in the picture.
                System.arraycopy(mark, 0, marked, video.length, mark.length);
                send(ex, 200, "video/mp4", marked);
            }
        } else if ((m = FILE.matcher(path)).matches() && videos.containsKey(m.group(1))) {
            send(ex, 200, "video/mp4", videos.get(m.group(1)));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
        }
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** java standin.VideoSiteServer PORT [FILE...]: holds each file under its name without extension. */
    public static void main(String[] args) throws IOException {
        VideoSiteServer site = start(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            Path file = Paths.get(args[i]);
            site.put(file.getFileName().toString().replaceFirst("\\.[^.]*$", ""), Files.readAllBytes(file));
        }
    }
}
