// Stand-in for the app's backend server, which cannot be had: a small working replacement on the
// JDK HTTP server with in-memory data (see Data for the seed). It answers
//   <any host>/api/v1/...            the API the app calls (UserApi, ExerciseApi, WendaApi,
//                                    CampaignApi),
//   <site>/payment/pingpp/pay|check  payments (a charge is made; nothing ever pays it),
//   GET <site>/update/check          the update SDK stand-in (com.umeng.update): the newest
//                                    version of a package and channel,
//   POST <site>/upload               the upload stand-in (unnamed.UploadService), files served
//                                    back under GET <site>/<key> (the app's pic.images.example),
//   <site>/user/checkin, /exer/top, /tiku/..., /course/show/..., ...  a tiny HTML page.
// Requests may come through an HTTP proxy with any Host: routing looks at the path only.
// A sign-in sets the cookie "session_id"; later requests carrying it act as that user.
// Run it with: java -cp <classes>:<gson.jar> com.dralera.server.ApiServer [port]
package com.dralera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;

import static com.dralera.server.Json.obj;

public final class ApiServer {

    static final String API = "/api/v1";

    interface Handler {
        JsonObject handle(Req r);
    }

    private static final class Route {
        final String methods;
        final String[] parts;
        final boolean auth;
        final Handler handler;

        Route(String methods, String pattern, boolean auth, Handler handler) {
            this.methods = methods;
            this.parts = pattern.substring(1).split("/");
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Data data = new Data();
    private final List<Route> routes = new ArrayList<Route>();
    /** The headers of the last request to each path. */
    private final Map<String, Headers> lastHeaders = new java.util.concurrent.ConcurrentHashMap<String, Headers>();
    private HttpServer server;
    private ExecutorService executor;
    /** Requests being served, and when the last one ended. */
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone;

    public ApiServer() {
        UserApi.register(this, data);
        ExerciseApi.register(this, data);
        WendaApi.register(this, data);
        CampaignApi.register(this, data);
        site("*", "/payment/pingpp/pay", true, r -> pay(r));
        site("*", "/payment/pingpp/check", true, r -> {
            JsonObject charge = data.charges.get(r.need("payment_id"));
            if (charge == null) {
                throw new Req.ApiError(1001, "订单不存在");
            }
            return obj("finished", charge.get("paid").getAsBoolean());
        });
        site("GET", "/update/check", false, r -> {
            JsonObject release = data.releases.get(r.need("pkg") + "/" + r.need("channel"));
            if (release == null) {
                throw new Req.ApiError(1001, "应用不存在");
            }
            return release.deepCopy();
        });
    }

    /**
     * Adds an API route. methods: "*" for any verb, else the verbs separated by '|'; pattern:
     * the path under /api/v1, with {name} segments. auth: a signed-in session is needed (1002).
     */
    void api(String methods, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(methods, API + pattern, auth, handler));
    }

    /** Adds a route at the site root. */
    void site(String methods, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(methods, pattern, auth, handler));
    }

    // ---- life cycle -------------------------------------------------------------------------

    /**
     * Starts listening on 127.0.0.1; port 0 picks a free one (see getPort).
     */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ApiServer");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                busy.incrementAndGet();
                try {
                    serve(exchange);
                } finally {
                    lastDone = System.currentTimeMillis();
                    busy.decrementAndGet();
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** True when no request is being served and none has ended in the last given milliseconds. */
    public boolean quietFor(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastDone >= millis;
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = new ApiServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on http://127.0.0.1:" + s.getPort() + " (API under " + API + ")");
        new CountDownLatch(1).await();
    }

    // ---- state for tests --------------------------------------------------------------------

    /** The SMS code last sent to the phone number, or null. */
    public String lastSmsCode(String phone) {
        synchronized (data) {
            return data.lastSms.get(phone);
        }
    }

    /** Codes of all users, seeded ones (u1, u2) first. */
    public List<String> userCodes() {
        synchronized (data) {
            return new ArrayList<String>(data.users.keySet());
        }
    }

    /**
     * A user as stored: profile (as /users/info gives it), "target", "last_stage", "uptoken",
     * "checkins" and "collections" {"timu": [qid], "wrong": [qid]}; null for an unknown code.
     */
    public JsonObject user(String code) {
        synchronized (data) {
            Data.User u = data.user(code);
            if (u == null) {
                return null;
            }
            JsonObject o = UserApi.profile(data, u);
            o.addProperty("code", u.code);
            o.add("target", u.target.deepCopy());
            o.addProperty("last_stage", u.lastStage);
            o.addProperty("uptoken", u.uptoken);
            o.add("checkins", Json.arr(u.checkins));
            JsonObject collections = obj("timu", new JsonArray(), "wrong", new JsonArray());
            for (Data.Collected c : u.collections.values()) {
                if (!c.deleted) {
                    collections.getAsJsonArray(c.type).add(c.qid);
                }
            }
            o.add("collections", collections);
            return o;
        }
    }

    /** Community problems as W2 gives them, each with "solutions" as W3 gives them (all comments). */
    public JsonArray problems() {
        synchronized (data) {
            JsonArray out = new JsonArray();
            for (Data.Problem p : data.problems.values()) {
                JsonObject o = WendaApi.problem(data, p);
                JsonArray list = new JsonArray();
                for (String sid : p.solutions) {
                    list.add(WendaApi.solution(data, data.solutions.get(sid), null, Integer.MAX_VALUE));
                }
                o.add("solutions", list);
                out.add(o);
            }
            return out;
        }
    }

    /**
     * Stored reports: "answer" (/exer/report_question and /exer/report/timu), "issue"
     * (/feedback/report/issue) or "error" (/math/questions/{qid}/error), oldest first.
     */
    public List<JsonObject> reports(String kind) {
        synchronized (data) {
            List<JsonObject> list = "answer".equals(kind) ? data.answerReports
                    : "issue".equals(kind) ? data.issueReports : data.errorReports;
            List<JsonObject> copy = new ArrayList<JsonObject>();
            for (JsonObject o : list) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /** A header (any case) of the last request to the path, e.g. "/api/v1/users/info"; null if none. */
    public String lastHeader(String path, String name) {
        Headers headers = lastHeaders.get(path);
        return headers == null ? null : headers.getFirst(name);
    }

    /** Drawn lotteries ({lottery_id, content, status, stage}), oldest first. */
    public List<JsonObject> lotteries() {
        synchronized (data) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject entry : data.lotteries.values()) {
                list.add(entry.getAsJsonObject("lottery").deepCopy());
            }
            return list;
        }
    }

    /** Makes the version the newest one of the package and channel for the update check. */
    public void release(String pkg, String channel, int versionCode, String versionName, String notes, String apkUrl) {
        synchronized (data) {
            data.releases.put(pkg + "/" + channel, obj("version_code", versionCode, "version_name", versionName,
                    "notes", notes, "apk_url", apkUrl));
        }
    }

    /** The bytes stored under an upload key (e.g. "wenda/abc"), or null. */
    public byte[] upload(String key) {
        synchronized (data) {
            return data.files.get(key);
        }
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            byte[] body = readAll(ex.getRequestBody());
            Headers headers = ex.getRequestHeaders();
            lastHeaders.put(path, headers);
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseForm(uri.getRawQuery(), params);
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, "UTF-8"), params);
            }
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String override = params.get("_method");
            if (override != null && override.length() > 0) {
                method = override.toUpperCase(Locale.ROOT);
            }
            Req r = new Req(method, path, params, headers, body);
            if (path.equals("/upload") && type != null && type.startsWith("multipart/form-data")) {
                upload(ex, r, type);
                return;
            }
            Route route = match(r);
            if (route != null) {
                JsonObject out = call(route, r);
                if (r.newSession != null) {
                    ex.getResponseHeaders().add("Set-Cookie", "session_id=" + r.newSession + "; Path=/");
                }
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes("UTF-8"));
            } else if (path.startsWith(API + "/")) {
                send(ex, 404, "application/json; charset=utf-8",
                        obj("status", 404, "error", "no such endpoint: " + path).toString().getBytes("UTF-8"));
            } else {
                sitePage(ex, r);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    obj("status", 500, "error", String.valueOf(e)).toString().getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    /**
     * The first route whose path and verb fit; a path served only under other verbs gets an
     * error answer.
     */
    private Route match(Req r) {
        String[] parts = r.path.substring(1).split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.parts.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<String, String>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                String want = route.parts[i];
                if (want.startsWith("{")) {
                    vars.put(want.substring(1, want.length() - 1), parts[i]);
                } else {
                    same = want.equals(parts[i]);
                }
            }
            if (same && (route.methods.equals("*") || ("|" + route.methods + "|").contains("|" + r.method + "|"))) {
                r.vars.putAll(vars);
                return route;
            }
            pathKnown |= same;
        }
        if (pathKnown) {
            return new Route("*", "/", false, req -> {
                throw new Req.ApiError(1003, "不支持的请求方式: " + req.method);
            });
        }
        return null;
    }

    /** Runs a route and wraps its answer in the envelope {status, ...payload}. */
    private JsonObject call(Route route, Req r) {
        JsonObject out = obj("status", 200);
        synchronized (data) {
            try {
                r.user = data.sessions.get(r.cookie("session_id"));
                if (route.auth && r.user == null) {
                    throw new Req.ApiError(1002, "请先登录");
                }
                Data.User u = data.user(r.user);
                if (u != null && r.headers.getFirst("stage") != null) {
                    u.lastStage = r.stage();
                }
                JsonObject payload = route.handler.handle(r);
                if (payload != null) {
                    for (Map.Entry<String, JsonElement> e : payload.entrySet()) {
                        out.add(e.getKey(), e.getValue());
                    }
                }
            } catch (Req.ApiError e) {
                out = obj("status", 400, "error_code", e.code, "reason", e.getMessage());
            }
        }
        return out;
    }

    private JsonObject pay(Req r) {
        String order = r.need("order_id");
        String channel = r.p("channel", "alipay");
        JsonObject charge = obj("id", "ch_" + data.token(12), "object", "charge", "created", Data.now(),
                "livemode", false, "paid", false, "refunded", false, "app", "app_standin", "channel", channel,
                "order_no", order, "client_ip", "127.0.0.1", "amount", 100, "amount_settle", 100,
                "currency", "cny", "subject", "订单 " + order, "body", "订单 " + order, "time_paid", null,
                "time_expire", Data.now() + 3600, "transaction_no", null, "credential", obj("object", "credential"),
                "description", null, "metadata", new JsonObject());
        data.charges.put(order, charge);
        return obj("charge", charge.deepCopy());
    }

    /**
     * POST /upload (multipart): token (a user's uptoken), key, optional crc32, file. Answers
     * {"key", "hash"}, 401 for a token that is not known.
     */
    private void upload(HttpExchange ex, Req r, String type) throws IOException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        byte[] file = null;
        String fileType = "application/octet-stream";
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] sep = boundary.getBytes("ISO-8859-1");
        int at = indexOf(r.body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 2 > r.body.length || (r.body[start] == '-' && r.body[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(r.body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            int next = indexOf(r.body, sep, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(r.body, start, headEnd - start, "UTF-8");
            byte[] content = java.util.Arrays.copyOfRange(r.body, headEnd + 4, next - 2);
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=")) {
                file = content;
                String ct = between(head, "Content-Type: ", "\r");
                if (ct != null && ct.trim().length() > 0) {
                    fileType = ct.trim();
                }
            } else if (name != null) {
                fields.put(name, new String(content, "UTF-8"));
            }
            at = next;
        }
        int status;
        JsonObject out;
        synchronized (data) {
            String token = fields.get("token");
            boolean known = false;
            for (Data.User u : data.users.values()) {
                known |= token != null && token.equals(u.uptoken);
            }
            if (!known) {
                status = 401;
                out = obj("error", "bad token");
            } else if (file == null) {
                status = 400;
                out = obj("error", "file is missing");
            } else if (fields.get("crc32") != null && !fields.get("crc32").equals(String.valueOf(crc(file)))) {
                status = 406;
                out = obj("error", "crc32 not match");
            } else {
                String hash = sha1(file);
                String key = fields.get("key") != null ? fields.get("key") : hash;
                data.file(key, file, fileType);
                status = 200;
                out = obj("key", key, "hash", hash);
            }
        }
        send(ex, status, "application/json; charset=utf-8", out.toString().getBytes("UTF-8"));
    }

    /** Uploaded files by key, else a tiny page for the web routes the app opens, else 404. */
    private void sitePage(HttpExchange ex, Req r) throws IOException {
        String key = r.path.substring(1);
        byte[] file;
        String fileType;
        String nick = null;
        synchronized (data) {
            file = data.files.get(key);
            fileType = data.fileTypes.get(key);
            Data.User u = data.user(data.sessions.get(r.cookie("session_id")));
            nick = u == null ? null : u.nick;
        }
        if (file != null) {
            send(ex, 200, fileType, file);
            return;
        }
        String[][] pages = {{"/user/checkin", "签到"}, {"/exer/top", "排行榜"}, {"/exer/page", "练习"},
                {"/tiku/zuowen", "作文"}, {"/tiku/show/", "题目"}, {"/course/show/", "课程"},
                {"/campaign/prize/", "奖品"}, {"/order/", "商城"}, {"/store/", "商城"}, {"/app/", "应用下载"},
                {"/wenda/show/", "问答"}, {"/faq", "常见问题"}};
        String title = null;
        for (String[] page : pages) {
            if (r.path.startsWith(page[0])) {
                title = page[1];
            }
        }
        int status = title == null ? 404 : 200;
        if (title == null) {
            title = "页面不存在";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + escape(r.path) + "</p>" + (nick == null ? "" : "<p>" + escape(nick) + "</p>")
                + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", html.getBytes("UTF-8"));
    }

    // ---- plumbing ---------------------------------------------------------------------------

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.length() == 0) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String between(String text, String start, String end) {
        int a = text.indexOf(start);
        if (a < 0) {
            return null;
        }
        int b = text.indexOf(end, a + start.length());
        return b < 0 ? text.substring(a + start.length()) : text.substring(a + start.length(), b);
    }

    private static long crc(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
