// Stand-in for the app's own server (the server replacement), not the real one: the transport of api.md.
package backend;

import com.TalleZa.Common.CipherUtils;
import com.TalleZa.Common.MD5Digest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the form ApiClient posts (data = Base64 of RC4(JSON), time, sign, result_key), checks the
 * sign, routes on "/{group}/{Action}/" whatever follows, and answers plain JSON with HTTP 200.
 */
public final class BackendServer {
    private static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER", SALT = "SIGN_SALT_PLACEHOLDER";
    private static BackendServer running;
    private final Store store;
    private HttpServer http;

    private BackendServer(Store store) {
        this.store = store;
    }

    /** Starts on the port of system property backend.port (default 18080); the server thread keeps the JVM up. */
    public static void main(String[] args) {
        start(Integer.getInteger("backend.port", 18080));
    }

    /** Starts the server on 127.0.0.1:port once per JVM; later calls return the running instance. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                String seed = Files.readString(Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json")));
                BackendServer server = new BackendServer(new Store(new JSONObject(seed)));
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                http.createContext("/", server::handle);
                http.start();
                System.out.println("backend: listening on http://127.0.0.1:" + port);
                server.http = http;
                running = server;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (Exception e) {
                throw new IllegalStateException("backend: bad seed file", e);
            }
        }
        return running;
    }

    /** Stops the running server; a later start runs a new one on fresh state. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The last check code "sent by SMS" to this mobile and not used yet, or null. */
    public String checkCode(String mobile) {
        return store.codes.get(mobile);
    }

    /** The push channel the member with this mobile registered last, or the device with this push user id; else null. */
    public String pushChannel(String mobileOrPushUser) {
        String channel = store.pushChannel(mobileOrPushUser);
        return channel != null ? channel : store.channels.get(mobileOrPushUser);
    }

    /** Offers this version as the newest one (until the next start, which reads the seed file again). */
    public void release(String version) throws Exception {
        store.release.put("Version", version);
    }

    // Requests are handled one at a time on the server's thread, so the store needs no locking.
    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String route = parts.length > 2 ? "/" + parts[1] + "/" + parts[2] + "/" : exchange.getRequestURI().getPath();
        JSONObject reply;
        try {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String data = form.get("data"), sign = form.get("sign"), key = form.getOrDefault("result_key", "");
            if (data == null || sign == null) {
                reply = Store.reply(-1, "缺少参数data或sign");
            } else {
                // The app encrypts text.getBytes() and digests the same String, so the default charset mirrors it.
                String text = new String(CipherUtils.decrypt(Base64.getMimeDecoder().decode(data), KEY));
                String expected = new MD5Digest().computeHex(text + form.getOrDefault("time", "") + (key.isEmpty() ? SALT : key));
                reply = expected.equals(new String(Base64.getMimeDecoder().decode(sign)))
                        ? store.call(route, new JSONObject(text), key) : Store.reply(-2, "签名错误");
            }
        } catch (Exception e) {
            reply = Store.reply(-1, "请求无法处理: " + e);
        }
        System.out.println("backend: " + route + " -> " + reply.optInt("resultCode"));
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // x-www-form-urlencoded UTF-8; a field without "=" (result_key when null) reads as "".
    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty())
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }
}
