// Stand-in for the text-recognition service at AppConstant.OCR_URL: POST /ocr with the picture's bytes, answers its text (Debian's tesseract, chi_sim+eng).
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OcrServer {
    private final HttpServer server;

    private OcrServer(HttpServer server) {
        this.server = server;
    }

    public static OcrServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ocr", exchange -> {
            File picture = File.createTempFile("ocr", ".img");
            byte[] answer;
            int status = 200;
            try {
                Files.write(picture.toPath(), exchange.getRequestBody().readAllBytes());
                Process p = new ProcessBuilder("tesseract", picture.getPath(), "stdout", "-l", "chi_sim+eng")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                answer = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().getBytes(StandardCharsets.UTF_8);
                if (p.waitFor() != 0) {
                    status = 500;
                }
            } catch (InterruptedException e) {
                answer = new byte[0];
                status = 500;
            } finally {
                picture.delete();
            }
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return new OcrServer(server);
    }

    public void stop() {
        server.stop(0);
    }
}
