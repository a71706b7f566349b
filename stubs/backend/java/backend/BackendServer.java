// Stand-in replacement for the app's HTTP backend, NOT the real server: users and orders live in
// memory, products and news are read from the data files beside it (stubs/backend/data).
// POST /<org>/<ProtocolKey> (form or query params) -> JSON; GET app_web pages, images, download.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes every request through handle. Paths under the configured organization prefix go to
 * Api.call, with query and body parameters merged so that body values override query ones. Other
 * paths serve two generated HTML pages, a placeholder APK whose file name follows backend.version,
 * and one placeholder PNG for any image named in the data.
 */
public class BackendServer {

    private final HttpServer server;
    private final Api api;
    private final byte[] png;

    public BackendServer(int port) {
        Path dir = Paths.get(System.getProperty("backend.data", "stubs/backend/data"));
        try {
            api = new Api(dir);
            png = Files.readAllBytes(dir.resolve("placeholder.png"));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        String p = args.length > 0 ? args[0] : System.getProperty("backend.port", "8080");
        BackendServer s = new BackendServer(Integer.parseInt(p.trim()));
        s.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.getPort() + "/ (API at /"
                + System.getProperty("backend.org", "halfofftickets") + "/<ProtocolKey>)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String apiPrefix = "/" + System.getProperty("backend.org", "halfofftickets") + "/";
            Map<String, String> q = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), q);
            if (path.startsWith(apiPrefix)) {
                parse(new String(body, StandardCharsets.UTF_8), q);
                String json = api.call(path.substring(apiPrefix.length()), q, getPort());
                if (json == null) notFound(ex);
                else send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/app_web/news.php")) {
                Map<String, String> it = q.get("publish_id") == null ? null : api.item(q.get("publish_id"));
                if (it == null) notFound(ex);
                else html(ex, it.get("subject"), "<h1>" + esc(it.get("subject")) + "</h1>\n<p>" + esc(it.get("content"))
                        + "</p>\n<p>" + esc(it.get("addtime")) + "</p>");
            } else if (path.equals("/app_web/news_ticket_web.php")) {
                StringBuilder sb = new StringBuilder("<h1>能省钱</h1>\n<ul>\n");
                for (Map<String, String> m : api.products)
                    sb.append("<li>").append(esc(m.get("subject"))).append(" <b>").append(esc(m.get("money2")))
                            .append("</b> <s>").append(esc(m.get("money"))).append("</s></li>\n");
                html(ex, "能省钱", sb.append("</ul>").toString());
            } else if (path.startsWith("/download/")) {
                String v = System.getProperty("backend.version", "1.0");
                String name = "halfofftickets-" + v + ".apk";
                if (!path.equals("/download/" + name)) {
                    notFound(ex);
                    return;
                }
                StringBuilder sb = new StringBuilder();
                while (sb.length() < 512) sb.append("Placeholder download ").append(name).append(" (stand-in backend).\n");
                send(ex, 200, "application/vnd.android.package-archive", sb.toString().getBytes(StandardCharsets.UTF_8));
            } else if (api.images.contains(path.substring(1))) {
                send(ex, 200, "image/png", png);
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", ("Server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Adds urlencoded pairs; an empty value (or the text "null") counts as absent. */
    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            String k = URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8);
            String v = URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (v.isEmpty() || v.equals("null")) into.remove(k);
            else into.put(k, v);
        }
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head>\n<body>\n" + body
                + "\n</body></html>\n";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        ex.getResponseBody().write(data);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
