/* Stand-in for the app's server: one small HTTP server on 127.0.0.1 (JDK httpserver + Gson) that
 * answers the app's API from an in-memory Store, in the HttpResult shape {"code":1,"msg":..,"data":..}. */
package com.weltevik.writing.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class StandInServer {

    /** Failure codes: anything but 1 fails in the app. */
    public static final int OK = 1, FAIL = 0, NOT_LOGGED_IN = 2;

    /** One request as it reached the server. */
    public static final class Received {
        public final String method, path, query, body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    interface Handler {
        Object handle(Call c);
    }

    /** Thrown by a handler: answered as {"code":code,"msg":msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer that is not an HttpResult (a streamed chapter file, a signed string, an image). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static final Gson GSON = new Gson();

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(Store store) throws IOException {
        this.store = store;
        AuthRoutes.install(this);
        UserRoutes.install(this);
        BookRoutes.install(this);
        ForumRoutes.install(this);
        HomeRoutes.install(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        store.baseUrl = baseUrl();
    }

    /** Starts on 127.0.0.1 on a free port with a store filled from the seed file. */
    public static StandInServer start() {
        return start(Store.fromSeed());
    }

    public static StandInServer start(Store store) {
        try {
            return new StandInServer(store);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** "http://127.0.0.1:PORT/api/", the app's base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Every request so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The paths of every request so far, e.g. "auth/login", "books/2001/rewardedUsers". */
    public List<String> receivedPaths() {
        return received().stream().map(r -> r.path).collect(Collectors.toList());
    }

    /** The last request to the path, or null. */
    public Received lastReceived(String path) {
        List<Received> list = received();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).path.equals(path)) return list.get(i);
        }
        return null;
    }

    public void clearReceived() {
        received.clear();
    }

    void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    // ---- one exchange ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = raw.startsWith("/api/") ? raw.substring(5) : raw.substring(1);
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            received.add(new Received(ex.getRequestMethod(), decode(path), query,
                    new String(body, StandardCharsets.UTF_8)));

            Call call = new Call(this, store, ex.getRequestMethod(), query, body, type);
            String[] segments = path.split("/");
            for (int i = 0; i < segments.length; i++) segments[i] = decode(segments[i]);
            Object answer = null;
            boolean found = false;
            for (Route r : routes) {
                Map<String, String> params = r.match(ex.getRequestMethod(), segments);
                if (params == null) continue;
                found = true;
                call.params.putAll(params);
                try {
                    synchronized (store) {
                        answer = ok(r.handler.handle(call));
                    }
                } catch (Fail f) {
                    answer = result(f.code, f.getMessage(), null);
                }
                break;
            }
            if (!found) {
                answer = new Raw(404, "application/json; charset=utf-8",
                        GSON.toJson(result(FAIL, "没有这个接口：" + path, null)).getBytes(StandardCharsets.UTF_8));
            }
            Raw out = answer instanceof Raw ? (Raw) answer : new Raw(200, "application/json; charset=utf-8",
                    GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", out.type);
            ex.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out.bytes);
            }
        } catch (RuntimeException e) {
            byte[] b = GSON.toJson(result(FAIL, "服务器错误：" + e, null)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        } finally {
            ex.close();
        }
    }

    private static Object ok(Object data) {
        if (data instanceof Raw) return data;
        return result(OK, "成功", data);
    }

    static JsonObject result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---- what a handler sees ----

    /** One multipart part. */
    static final class Part {
        String name, filename;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    static final class Call {
        final StandInServer server;
        final Store store;
        final String method;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        final List<Part> parts = new ArrayList<>();

        Call(StandInServer server, Store store, String method, String rawQuery, byte[] bytes, String type) {
            this.server = server;
            this.store = store;
            this.method = method;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    try {
                        query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                    } catch (Exception e) {
                        query.put(k, v);
                    }
                }
            }
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(bytes, type);
            } else if (bytes.length > 0) {
                try {
                    JsonElement e = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: handlers that want it read raw()
                }
            }
            this.raw = bytes;
        }

        final byte[] raw;

        /** A value from the path, the query, the JSON body or a text part, else null. */
        String str(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (query.containsKey(name)) return query.get(name);
            String s = Store.str(body, name);
            if (s != null) return s;
            for (Part p : parts) {
                if (name.equals(p.name) && p.filename == null) {
                    String t = p.text();
                    // a String part sent through Gson arrives quoted
                    return t.length() > 1 && t.startsWith("\"") && t.endsWith("\"") ? t.substring(1, t.length() - 1) : t;
                }
            }
            return null;
        }

        /** A value that must be there and not empty. */
        String need(String name) {
            String s = str(name);
            if (s == null || s.trim().isEmpty()) throw new Fail(FAIL, "缺少参数：" + name);
            return s.trim();
        }

        long lng(String name, long def) {
            String s = str(name);
            if (s == null || s.isEmpty()) return def;
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new Fail(FAIL, "参数错误：" + name);
            }
        }

        long needLong(String name) {
            need(name);
            return lng(name, 0);
        }

        int num(String name, int def) {
            return (int) lng(name, def);
        }

        JsonArray array(String name) {
            JsonElement e = body.get(name);
            if (e == null || !e.isJsonArray()) throw new Fail(FAIL, "缺少参数：" + name);
            return e.getAsJsonArray();
        }

        int offset() {
            return Math.max(0, num("offset", 0));
        }

        int limit() {
            int l = num("limit", 20);
            return l <= 0 ? 20 : l;
        }

        /** The caller's account, from the token; fails when there is none. */
        Store.Account me() {
            Store.Account a = meOrNull();
            if (a == null) throw new Fail(NOT_LOGGED_IN, str("token") == null ? "请先登录" : "登录已失效，请重新登录");
            return a;
        }

        Store.Account meOrNull() {
            return store.accountByToken(str("token"));
        }

        /** uid &lt; 1 names the caller (as the app sends 0 for "me"). */
        Store.Account userOrMe(String name) {
            long uid = lng(name, 0);
            if (uid < 1) return me();
            Store.Account a = store.account(uid);
            if (a == null) throw new Fail(FAIL, "用户不存在");
            return a;
        }

        List<Part> files() {
            return parts.stream().filter(p -> p.filename != null).collect(Collectors.toList());
        }

        private void parseMultipart(byte[] bytes, String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = type.substring(b + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(bytes, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < bytes.length && bytes[start] == '-' && bytes[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(bytes, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(bytes, start, headEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition")) {
                        p.name = attr(line, "name");
                        p.filename = attr(line, "filename");
                    }
                }
                int end = next - 2; // CRLF before the delimiter
                p.bytes = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(bytes, headEnd + 4, p.bytes, 0, p.bytes.length);
                parts.add(p);
                pos = next;
            }
        }

        private static String attr(String line, String key) {
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    String v = piece.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = from; i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (data[i + j] != pat[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    // ---- shared helpers ----

    /** offset/limit paging. */
    static <T> List<T> page(List<T> list, int offset, int limit) {
        if (offset >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + limit)));
    }

    /** page/limit paging, pages counted from 1. */
    static <T> List<T> pageNo(List<T> list, int page, int limit) {
        return page(list, (Math.max(page, 1) - 1) * limit, limit);
    }

    /** {"list":[...]} */
    static JsonObject listOf(List<? extends JsonElement> items) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        o.add("list", a);
        return o;
    }
}
