package juma.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.sign.AppSecurityUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the JuMa backend (API server, web server and image server in one), on 127.0.0.1.
 * Start: {@code JumaServer.start(port)} (0 = a free port), or {@code main} (port from the first
 * argument, else System property {@code juma.server.port}, else 8686). The app finds it through
 * System property {@code juma.server} (host:port, read by config/HttpConstant); tests use
 * src/test/java/com/veldazo/juma001/TestServer. Files: System property {@code juma.server.dir}
 * (default {@code stubs/server}) holds seed*.json and web/.
 *
 * <h2>Protocol</h2>
 * <ul>
 * <li>API calls (HttpClient.request): POST path = HttpConstant constant; body = AppSecurityUtil
 * .compressEncrypt of {"data":{…},"token":"…"} (plain JSON when the body starts with '{'); reply
 * in the same encoding: {"s":1,"m":"","data":…} or, on an {@link ApiError}, {"s":0,"m":[code,args…]}.
 * Undecodable body: HTTP 400; unknown path: 404; a handler's unexpected exception: 500 (all of
 * which the app turns into onFailure).</li>
 * <li>Byte uploads (modifyImage/upLoadImage): POST octet-stream, header token (and index), reply is
 * the same envelope as plain JSON.</li>
 * <li>GET: registered GET routes, then images under HttpConstant.JUMA_GRAPHIC_ROOT ("/img/<name>":
 * {@link Store#images}, else the file web/img/<name>), then static files under web/ (the pages the
 * app's web views load from JUMA_WEB_SERVER_IP). A POST to a registered GET route (the older
 * screens' form and multipart posts, see {@link OldApi}) reaches the same handler, body in
 * {@link Call#body()}.</li>
 * </ul>
 *
 * <h2>How an area adds to the stand-in</h2>
 * <ol>
 * <li>Endpoints: one class per area in package juma.server, e.g. {@code CommunityApi}, with
 * {@code static void register(Routes r)} calling {@code r.api(HttpConstant.X, CommunityApi::x)}
 * (or {@code r.upload}, {@code r.get}); add ONE line {@code CommunityApi::register,} to
 * {@link #AREAS} below. A handler is {@code Object x(Call c)}: {@code c.data()} is the decoded
 * data (fastjson JSONObject; {@code c.needLong("postsId")} etc. fail with code 2 when missing),
 * {@code c.requireUser()} is the caller's user record (fails with code 9), {@code c.store()} the
 * state. Return the reply's data (JSONObject/JSONArray/bean/null) or throw
 * {@code new ApiError(code, args…)}.</li>
 * <li>State: keep it in the area's own class, e.g. {@code static class State { final List<JSONObject>
 * posts = new ArrayList<>(); State(Store s) {…read s.seedArray("posts")…} }} and reach it with
 * {@code c.store().area(CommunityApi.State.class)}. Users are {@link Store#users} (JSON records with
 * the fields of the app's bean.User; change them in place, e.g. {@code user.put("nikeName", n)}).
 * No canned answers: replies come from what earlier calls stored.</li>
 * <li>Seed data (business-supplied: meals, banners, shops, goods, …): a section in
 * stubs/server/seed.json, or (fewer merge clashes) the area's own stubs/server/seed_&lt;area&gt;.json;
 * all seed*.json files are merged at start (arrays under the same key are joined). Read with
 * {@code store.seedArray("meals")} / {@code seedObject}.</li>
 * <li>Web pages: static files under stubs/server/web/&lt;area&gt;/, served at
 * http://JUMA_WEB_SERVER_IP/&lt;area&gt;/…; pages needing data can use a {@code r.get} route.</li>
 * <li>Error codes: the texts live in the app, src/main/assets/template/errmsg*.json (an area adds
 * its own errmsg_&lt;area&gt;.json). Core codes are in {@link ApiError}; ranges for areas: start
 * 100-199, home/orders 200-299, welfare 300-399, community 400-499, mine 500-599, older screens
 * 600-699.</li>
 * </ol>
 */
public class JumaServer {

    /** An area's registration. */
    interface Area {
        void register(Routes r);
    }

    /** Each area's registration: one line per area (keep the trailing comma). */
    static final Area[] AREAS = {
            AccountApi::register,
            HolidayApi::register,
            StatApi::register,
            UpdateApi::register,
            OldApi::register,
            MineApi::register,
            OldAccountApi::register,
            OldArticleApi::register,
            OldOrderApi::register,
            WelfareApi::register,
            HomeApi::register,
            CommunityApi::register,
            OrderApi::register,
    };

    public static final int DEFAULT_PORT = 8686;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Routes routes = new Routes();

    private JumaServer(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("juma.server.dir", "stubs/server"));
        store = new Store(dir);
        for (Area area : AREAS) {
            area.register(routes);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "juma-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public static JumaServer start(int port) {
        try {
            return new JumaServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("juma.server.port", DEFAULT_PORT);
        JumaServer server = start(port);
        System.out.println("JumaServer on http://127.0.0.1:" + server.port()
                + " (run the app with -Djuma.server=127.0.0.1:" + server.port() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && routes.api.containsKey(path)) {
                api(ex, path, routes.api.get(path));
            } else if ("POST".equals(method) && routes.upload.containsKey(path)) {
                upload(ex, path, routes.upload.get(path));
            } else if ("GET".equals(method) || "HEAD".equals(method)
                    || ("POST".equals(method) && routes.findGet(path) != null)) {
                get(ex, path);
            } else {
                send(ex, Reply.notFound());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Routes.Handler handler) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        // An encrypted body starts with a random IV, which may itself be '{': try decoding first.
        String decoded = AppSecurityUtil.decryptDecompress(raw);
        boolean plain = decoded == null && raw.length > 0 && raw[0] == '{';
        String text = plain ? new String(raw, StandardCharsets.UTF_8) : decoded;
        JSONObject request;
        try {
            request = text == null ? null : JSON.parseObject(text);
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null) {
            send(ex, new Reply(400, "text/plain; charset=utf-8", "bad body".getBytes(StandardCharsets.UTF_8)));
            return;
        }
        Call call = new Call(store, path, request.getJSONObject("data"), request.getString("token"), raw, headers(ex), null);
        String out = envelope(call, handler);
        byte[] body = plain ? out.getBytes(StandardCharsets.UTF_8) : AppSecurityUtil.compressEncrypt(out);
        send(ex, Reply.ok("application/octet-stream", body));
    }

    private void upload(HttpExchange ex, String path, Routes.Handler handler) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        Map<String, String> headers = headers(ex);
        Call call = new Call(store, path, null, headers.get("token"), raw, headers, null);
        send(ex, Reply.ok("application/json; charset=utf-8", envelope(call, handler).getBytes(StandardCharsets.UTF_8)));
    }

    private String envelope(Call call, Routes.Handler handler) {
        JSONObject env = new JSONObject(true);
        try {
            Object data;
            synchronized (store) {
                data = handler.handle(call);
            }
            env.put("s", 1);
            env.put("m", "");
            env.put("data", data);
            env.putAll(call.top);
        } catch (ApiError e) {
            env.put("s", 0);
            env.put("m", e.toM());
        }
        // Nulls are written: the app reads a null constellation as "no birthday saved yet".
        return JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
    }

    private void get(HttpExchange ex, String path) throws IOException {
        Routes.Handler handler = routes.findGet(path);
        if (handler != null) {
            byte[] body = "POST".equals(ex.getRequestMethod()) ? readAll(ex.getRequestBody()) : null;
            Call call = new Call(store, path, null, null, body, headers(ex), query(ex));
            Object result;
            try {
                synchronized (store) {
                    result = handler.handle(call);
                }
            } catch (ApiError e) {
                JSONObject env = new JSONObject(true);
                env.put("s", 0);
                env.put("m", e.toM());
                result = env;
            }
            send(ex, result instanceof Reply ? (Reply) result
                    : Reply.ok("application/json; charset=utf-8",
                    JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8)));
            return;
        }
        String root = HttpConstant.JUMA_GRAPHIC_ROOT;
        if (path.startsWith(root)) {
            String name = path.substring(root.length());
            byte[] image;
            synchronized (store) {
                image = store.images.get(name);
            }
            if (image != null) {
                send(ex, Reply.ok(contentType(name), image));
                return;
            }
        }
        send(ex, store.webFile(path));
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".js")) return "application/javascript; charset=utf-8";
        if (n.endsWith(".css")) return "text/css; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(reply.status, -1);
            return;
        }
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Map<String, String> headers(HttpExchange ex) {
        Map<String, String> h = new HashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                h.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
        }
        return h;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
