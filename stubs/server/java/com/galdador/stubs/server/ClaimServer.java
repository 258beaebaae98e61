/*
 * Stand-in for the claims server (the remote ".ashx" back end the app talks to through
 * com.galdador.ehealth.api.AppApi / ApiService). JDK com.sun.net.httpserver + Gson only.
 * All state lives in memory (Store), seeded from stubs/server/seed.json at start; every reply is
 * computed from that state. A TOKEN is issued at login and checked on every other call.
 * Requests that reach it as an HTTP proxy (absolute-form URI, e.g. the map geocoder) are routed
 * by path. Static files under stubs/server/files (among them small solid PNGs standing in for the
 * banner and module icon art) are served at /Files/..., as are uploaded images. Endpoints live in
 * the *Handlers classes by area.
 */
package com.galdador.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class ClaimServer {
    /** A handler: returns the Model (wrapped as success), a Raw reply, or throws Fail. */
    public interface Endpoint {
        Object handle(Req r) throws Exception;
    }

    /** A business failure: sent as ResultCode/ResultDesc in the route's envelope. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** A reply body sent exactly as given. */
    public static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    private static final class Route {
        final boolean auth, flat;
        final Endpoint endpoint;

        Route(boolean auth, boolean flat, Endpoint endpoint) {
            this.auth = auth;
            this.flat = flat;
            this.endpoint = endpoint;
        }
    }

    private static final Map<Integer, ClaimServer> RUNNING = new HashMap<>();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> hiRoutes = new HashMap<>();
    private final List<String> requestLines = Collections.synchronizedList(new ArrayList<>());
    private final Store store;
    private final int port;
    private final File filesDir;
    private final File uploadDir;
    private final HttpServer http;
    private final ExecutorService executor;

    private ClaimServer(int port, File seed) throws IOException {
        this.port = port;
        this.store = new Store(seed);
        this.filesDir = new File(seed.getAbsoluteFile().getParentFile(), "files");
        this.uploadDir = Files.createTempDirectory("claim-server-uploads").toFile();
        new UserHandlers(this);
        new ReportHandlers(this);
        new AccountHandlers(this);
        new BatchHandlers(this);
        new MiscHandlers(this);
        new SupportHandlers(this);
        new PharmacyHandlers(this);
        new GroupHandlers(this);
        new FundHandlers(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "claim-server-" + port);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the port, or returns the one already running there in this JVM. */
    public static synchronized ClaimServer start(int port, File seed) {
        ClaimServer s = RUNNING.get(port);
        if (s != null) return s;
        try {
            s = new ClaimServer(port, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RUNNING.put(port, s);
        return s;
    }

    public void stop() {
        synchronized (ClaimServer.class) {
            if (RUNNING.get(port) != this) return;
            RUNNING.remove(port);
        }
        http.stop(0);
        executor.shutdownNow();
        try (Stream<java.nio.file.Path> files = Files.walk(uploadDir.toPath())) {
            files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {
            // temp files only
        }
    }

    public Store store() {
        return store;
    }

    /** Each request's method and URI, in order, as a server's access log keeps them. */
    public List<String> requestLines() {
        return requestLines;
    }

    /** Folder the uploaded images are written to. */
    public File uploadDir() {
        return uploadDir;
    }

    // ---- registration (used by the *Handlers classes) ----

    /** A path endpoint (e.g. "Report/SaveReportInfo.ashx"), CommonResponse/ResultResponse envelope. */
    void route(String path, boolean auth, Endpoint e) {
        routes.put(key(path), new Route(auth, false, e));
    }

    /** A path endpoint whose envelope is the flat HttpResult. */
    void flatRoute(String path, boolean auth, Endpoint e) {
        routes.put(key(path), new Route(auth, true, e));
    }

    /** A queryAPI/queryHi.ashx method (m). */
    void hi(String m, boolean auth, Endpoint e) {
        hiRoutes.put(m, new Route(auth, false, e));
    }

    private static String key(String path) {
        String k = path.toLowerCase(Locale.ROOT);
        while (k.startsWith("/")) k = k.substring(1);
        while (k.endsWith("/")) k = k.substring(0, k.length() - 1);
        return k;
    }

    // ---- reply helpers ----

    static Map<String, Object> result(int code, String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ResultCode", code);
        m.put("ResultDesc", desc);
        return m;
    }

    /** {"Result":{code,desc},"Model":model}. */
    static Raw reply(int code, String desc, Object model) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", result(code, desc));
        m.put("Model", model);
        return new Raw(m);
    }

    /** A flat HttpResult {"ResultCode":..,"ResultDesc":..}. */
    static Raw flat(int code, String desc) {
        return new Raw(result(code, desc));
    }

    static Raw raw(Object body) {
        return new Raw(body);
    }

    // ---- HTTP plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            requestLines.add(ex.getRequestMethod() + " " + uri);
            String path = key(uri.getPath() == null ? "" : uri.getPath());
            if (path.startsWith("files/")) {
                serveFile(ex, path);
                return;
            }
            Req r = new Req(this, ex, readAll(ex.getRequestBody()));
            Route route = routes.get(path);
            if ("queryapi/queryhi.ashx".equals(path)) route = hiRoutes.get(r.get("m"));
            if (route == null) {
                send(ex, 404, GSON.toJson(reply(404, "接口不存在: " + uri.getPath() + ("queryapi/queryhi.ashx".equals(path) ? "?m=" + r.get("m") : ""), null).body));
                return;
            }
            Object out;
            try {
                synchronized (store) {
                    if (route.auth) {
                        r.user = store.userByToken(r.token());
                        if (r.user == null) throw new Fail(1, "登录已过期");
                    }
                    out = route.endpoint.handle(r);
                }
            } catch (Fail f) {
                out = route.flat ? flat(f.code, f.getMessage()) : reply(f.code, f.getMessage(), null);
            }
            if (!(out instanceof Raw)) out = reply(0, "成功", out);
            send(ex, 200, GSON.toJson(((Raw) out).body));
        } catch (Exception e) {
            send(ex, 500, GSON.toJson(reply(99, "服务器内部错误: " + e, null).body));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** /Files/...: uploads, then stubs/server/files. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String rel = ex.getRequestURI().getPath().replaceFirst("^/+[Ff]iles/", "");
        byte[] body = null;
        File base = rel.startsWith("upload/") ? uploadDir : filesDir;
        File f = new File(base, rel.startsWith("upload/") ? rel.substring("upload/".length()) : rel).getCanonicalFile();
        if (f.getPath().startsWith(base.getCanonicalPath() + File.separator) && f.isFile()) body = Files.readAllBytes(f.toPath());
        if (body == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + rel).getBytes(StandardCharsets.UTF_8));
        } else {
            String n = path.toLowerCase(Locale.ROOT);
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : n.endsWith(".htm") || n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            send(ex, 200, type, body);
        }
    }

    /** Stores an uploaded file under a unique name; returns its path relative to /Files/. */
    String saveUpload(String imgKy, Req.Part part) throws IOException {
        String name = imgKy + "_" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(uploadDir, name).toPath(), part.data);
        return "Files/upload/" + name;
    }

    /** Stores the request's file as an image of the given kind (REPORT/CONFIG/BATCH) owned by ownerField=ownerKy. */
    Map<String, String> storeImage(Req r, String kind, String ownerField, String ownerKy) throws IOException {
        Req.Part part = r.file();
        if (part == null || part.data.length == 0) throw new Fail(1, "未收到影像文件");
        String imgKy = store.nextKey("images", "IMG_KY");
        Map<String, String> img = new LinkedHashMap<>();
        img.put("IMG_KY", imgKy);
        img.put(ownerField, ownerKy);
        img.put("IMG_TYPE", r.get("IMG_TYPE"));
        img.put("IMG_TYPE_CODE", r.get("IMG_TYPE_CODE"));
        img.put("IMG_NAME", Store.empty(r.get("IMG_NAME")) ? part.filename : r.get("IMG_NAME"));
        img.put("IMG_PATH", r.url(saveUpload(imgKy, part)));
        img.put("CREATE_DT", Store.now());
        img.put("_KIND", kind);
        store.table("images").add(img);
        return Store.pub(img);
    }

    // ---- request ----

    /** One request: query, form fields, multipart parts and (queryHi) the JSON parameter p. */
    public static final class Req {
        public static final class Part {
            final String name, filename;
            final byte[] data;

            Part(String name, String filename, byte[] data) {
                this.name = name;
                this.filename = filename;
                this.data = data;
            }
        }

        final ClaimServer server;
        final String host;
        final Map<String, String> query;
        final Map<String, String> form = new HashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final JsonObject p;
        /** The token's user (set for token-checked routes). */
        Map<String, String> user;

        Req(ClaimServer server, HttpExchange ex, byte[] body) {
            this.server = server;
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h != null ? h : "127.0.0.1:" + server.port;
            this.query = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                form.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            else if (type != null && type.startsWith("multipart/form-data")) multipart(type, body);
            String pj = query.containsKey("p") ? query.get("p") : form.get("p");
            JsonElement pe = pj == null ? null : new JsonParser().parse(pj);
            this.p = pe != null && pe.isJsonObject() ? pe.getAsJsonObject() : new JsonObject();
        }

        private static Map<String, String> parse(String s) {
            Map<String, String> m = new LinkedHashMap<>();
            if (s == null || s.isEmpty()) return m;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                try {
                    m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return m;
        }

        private void multipart(String type, byte[] body) {
            String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    files.put(name, new Part(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"), data));
                } else {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** A parameter from p (queryHi), the form or the query string; null when absent. */
        public String get(String k) {
            JsonElement e = p.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String v = form.get(k);
            return v != null ? v : query.get(k);
        }

        /** A non-empty parameter, else Fail "缺少参数". */
        public String need(String k) {
            String v = get(k);
            if (Store.empty(v)) throw new Fail(1, "缺少参数" + k);
            return v.trim();
        }

        String token() {
            String t = get("TOKEN");
            return t != null ? t : get("token");
        }

        /** Every parameter of p, the form and the query (p wins). */
        Map<String, String> params() {
            Map<String, String> m = new LinkedHashMap<>(query);
            m.putAll(form);
            for (Map.Entry<String, JsonElement> e : p.entrySet())
                if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
            return m;
        }

        /** An absolute URL on this server for a path such as "Files/x.png" (absolute URLs pass through). */
        String url(String rel) {
            if (rel == null || rel.isEmpty() || rel.matches("(?i)^[a-z]+:.*")) return rel;
            return "http://" + host + "/" + (rel.startsWith("/") ? rel.substring(1) : rel);
        }

        Part file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }
}
