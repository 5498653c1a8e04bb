// Stand-in backend for tests and the start example: a small in-process replacement for the
// app's JSON server (DESIGN.md "The backend"). This file holds the HTTP plumbing: routing by
// exact path, the bearer-token check, JSON / form / query / multipart request parsing, the
// response envelope and the uploaded files served back by plain GET.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackEServer {

    /** NONE: no token expected; TOKEN: a known bearer token or 401; OPTIONAL: checked only when sent. */
    enum Auth { NONE, TOKEN, OPTIONAL }

    interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    private record Route(Auth auth, boolean caps, Handler handler) { }

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    final Store store;

    private TrackEServer(HttpServer http) {
        this.http = http;
        this.store = Store.load(TrackEServer.class.getResourceAsStream("seed.json"));
        AccountApi.register(this);
        VisitApi.register(this);
        TaskApi.register(this);
        AttendanceApi.register(this);
        ClientApi.register(this);
    }

    /** Binds 127.0.0.1 on a free port with fresh state from seed.json and starts serving. */
    public static TrackEServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            TrackEServer server = new TrackEServer(http);
            server.store.baseUrl = server.url();
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every access token issued so far; refresh tokens keep working (tests the 401 path). */
    public void expireTokens() {
        synchronized (store) {
            store.tokens.clear();
        }
    }

    /** The last message "mailed" to this address (new or reset passwords), or null. */
    public String lastMail(String email) {
        synchronized (store) {
            return store.mails.get(email.toLowerCase());
        }
    }

    void route(String path, Auth auth, Handler handler) {
        routes.put(path, new Route(auth, false, handler));
    }

    /** A route whose reader expects Success/Message/Error/Data: both key sets are sent. */
    void routeCaps(String path, Auth auth, Handler handler) {
        routes.put(path, new Route(auth, true, handler));
    }

    // ---------------------------------------------------------------- envelope

    static JSONObject ok(String message, Object data) throws Exception {
        JSONObject o = new JSONObject();
        o.put("success", true);
        o.put("message", message);
        o.put("error", "");
        o.put("data", data == null ? "" : data);
        return o;
    }

    static JSONObject fail(String message) throws Exception {
        JSONObject o = new JSONObject();
        o.put("success", false);
        o.put("message", message);
        o.put("error", "");
        o.put("data", "");
        return o;
    }

    // ---------------------------------------------------------------- plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex);
            JSONObject out;
            synchronized (store) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth == null ? "" : auth.replaceFirst("(?i)^bearer\\s?", "").trim();
                if (route.auth != Auth.NONE && (route.auth == Auth.TOKEN || !token.isEmpty())) {
                    Long uid = store.tokens.get(token);
                    Store.User u = uid == null ? null : store.users.get(uid);
                    if (u == null || u.deleted) {
                        send(ex, 401, "application/json; charset=utf-8",
                                "{\"success\":false,\"message\":\"Authorization has been denied for this request.\"}"
                                        .getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    r.user = u;
                }
                out = route.handler.handle(r);
            }
            if (route.caps) {
                out.put("Success", out.get("success"));
                out.put("Message", out.get("message"));
                out.put("Error", out.get("error"));
                if (!out.has("Data")) out.put("Data", out.get("data"));
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] bits = path.split("/");
        Store.StoredFile f;
        synchronized (store) {
            f = bits.length >= 3 ? store.files.get(bits[2]) : null;
        }
        if (f == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, contentType(f.name()), f.bytes());
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A fresh connection per request keeps the JDK client from replaying a POST on a stale one.
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    // ---------------------------------------------------------------- requests

    /** One multipart part: a text field (filename null) or an uploaded file. */
    record Part(String name, String filename, byte[] body, java.nio.charset.Charset charset) {
        String text() {
            return new String(body, charset);
        }
    }

    /** A parsed request: its fields as one JSON object, the multipart parts and the caller. */
    final class Req {
        final JSONObject p = new JSONObject();
        final List<Part> parts = new ArrayList<>();
        Store.User user;

        Store store() {
            return store;
        }

        String s(String key) {
            return p.optString(key, "").trim();
        }

        long id(String key) {
            try {
                return Long.parseLong(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean bool(String key) {
            return s(key).equalsIgnoreCase("true");
        }

        java.time.LocalDate date(String key) {
            return Store.parseDate(s(key));
        }

        /** Text values of every part with this name, in the order sent. */
        List<String> texts(String name) {
            List<String> out = new ArrayList<>();
            for (Part part : parts) if (part.name.equals(name) && part.filename == null) out.add(part.text());
            return out;
        }

        /** Uploaded files under this part name, stored and turned into URLs, in the order sent. */
        List<String> upload(String name) {
            List<String> urls = new ArrayList<>();
            for (Part part : parts) {
                if (part.name.equals(name) && part.filename != null && part.body.length > 0) {
                    urls.add(store.saveFile(part.filename, part.body));
                }
            }
            return urls;
        }

        /** The caller: the token's user, else the user named by UserId. */
        Store.User caller() {
            return user != null ? user : store.users.get(id("UserId"));
        }
    }

    private Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            multipart(body, boundary(type), r);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String k = it.next();
                    r.p.put(k, json.get(k));
                }
            }
        }
        return r;
    }

    private static void form(String text, JSONObject into) throws Exception {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static String boundary(String contentType) {
        for (String bit : contentType.split(";")) {
            bit = bit.trim();
            if (bit.toLowerCase().startsWith("boundary=")) {
                String b = bit.substring(9);
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** Splits a multipart body on its boundary; text parts also land in r.p (first value wins). */
    private static void multipart(byte[] body, String boundary, Req r) throws Exception {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = null;
            String filename = null;
            java.nio.charset.Charset charset = StandardCharsets.UTF_8;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type") && lower.contains("charset=")) {
                    charset = java.nio.charset.Charset.forName(line.substring(lower.indexOf("charset=") + 8).split(";")[0].trim());
                }
            }
            if (name != null) {
                Part part = new Part(name, filename, content, charset);
                r.parts.add(part);
                if (filename == null && !r.p.has(name)) r.p.put(name, part.text());
            }
            pos = next;
        }
    }

    private static String attribute(String line, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
