package com.veldazo.juma001;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.sign.AppSecurityUtil;
import com.veldazo.juma001.notification.patterns.Facade;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import juma.server.JumaServer;
import juma.server.Store;

/**
 * The server stand-in for tests: started once per JVM on a free port of 127.0.0.1.
 * <ul>
 * <li>{@link #start()} (test classes call {@link #startClass()} in @BeforeClass): starts it if
 * needed and points the app at it (System property {@code juma.server}, and HttpConstant's hosts).</li>
 * <li>{@link #login(String)}: logs a WeChat user in through the real LOGIN endpoint (the same
 * code finds the same user) and sets the app's token; returns the login data {user, phone, acount}.</li>
 * <li>{@link #post(String, JSONObject)}: an API call with the app's codec and current token;
 * returns the envelope {s, m, data}.</li>
 * <li>{@link #await(BooleanSupplier)}: runs the main looper until the condition holds (the
 * HTTP client answers on a background thread and delivers on the main looper).</li>
 * <li>{@link #store()}: the server's state, for checks (only in the Robolectric sandbox that
 * started the server; otherwise go through {@link #post}).</li>
 * </ul>
 */
public final class TestServer {

    /**
     * A JVM-wide System property, unlike the static field below: each Robolectric sandbox loads
     * this class anew, so only the first sandbox's copy holds the server, and later ones reuse its
     * host:port from here.
     */
    private static final String RUNNING = "juma.server.test";
    private static final long TIMEOUT_MS = 10000;

    private static JumaServer server;

    private TestServer() {
    }

    /** Starts the stand-in once per JVM and points the app at it; returns host:port. */
    public static synchronized String start() {
        // Null only on the first call in the JVM; later calls, from this or another sandbox, skip
        // starting a second server and leave server as it is.
        String host = System.getProperty(RUNNING);
        if (host == null) {
            // Port 0 lets the system choose a free port, so parallel runs on one machine do not
            // clash.
            server = JumaServer.start(0);
            host = "127.0.0.1:" + server.port();
            System.setProperty(RUNNING, host);
        }
        // Set on every call, not just the first, because a test may have pointed the app elsewhere
        // and calls start() to point it back.
        System.setProperty(HttpConstant.SERVER_PROPERTY, host);
        // HttpConstant may already have been loaded in this sandbox before the server was known.
        HttpConstant.JUMA_SERVER_IP = host;
        HttpConstant.JUMA_WEB_SERVER_IP = host;
        HttpConstant.JUMA_GRAPHIC_SERVER_IP = host;
        return host;
    }

    /**
     * For a test class's @BeforeClass: {@link #start()}, and the app's process-wide state as a new
     * process has it. All test classes share one JVM, so without this an earlier class's screens
     * would still hold the listeners (keyed by screen class, so a new screen of that class is not
     * registered), and a ButterKnife tap whose re-enabling runnable was dropped with an earlier
     * test's looper would leave taps off.
     */
    public static String startClass() {
        Facade.getInstance().removeAllMView();
        try {
            // enabled is a static field, hence the null receiver; a rename in ButterKnife turns
            // this into an AssertionError for every test class.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return start();
    }

    /** The server's state (only where this class started it). */
    public static Store store() {
        if (server == null) {
            throw new IllegalStateException("the server was started in another sandbox; use TestServer.post");
        }
        return server.store();
    }

    /** Logs in with a WeChat code and sets the app token; returns the login data. */
    public static JSONObject login(String wxCode) {
        JSONObject params = new JSONObject();
        params.put("pid", 3);
        params.put("params", wxCode);
        JSONObject reply = post(HttpConstant.LOGIN, params);
        // Any s other than 1 fails the test here, so callers never get a half-set token.
        if (reply.getIntValue("s") != 1) {
            throw new AssertionError("login failed: " + reply);
        }
        // The token is read from the envelope's top level, not from data.
        Constants.setAppToken(reply.getString("token"));
        return reply.getJSONObject("data");
    }

    /** An API call as the app makes it, with the current token; returns {s, m, data}. */
    public static JSONObject post(String path, JSONObject data) {
        JSONObject request = new JSONObject();
        request.put("data", data);
        // Before any login the token key is left out entirely, not sent as null.
        if (Constants.getAppToken() != null) {
            request.put("token", Constants.getAppToken());
        }
        try {
            // Going through start() also rewrites HttpConstant's three hosts, so a post made while
            // a test has the app pointed elsewhere undoes that.
            HttpURLConnection con = (HttpURLConnection) new URL("http://" + start() + path).openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            try (OutputStream out = con.getOutputStream()) {
                // The body is the whole {data, token} request, compressed and encrypted as the app
                // sends it; the reply is decoded the same way in reverse.
                out.write(AppSecurityUtil.compressEncrypt(request.toJSONString()));
            }
            // A non-200 answer fails before its body is read, so the codec never sees an error
            // page.
            if (con.getResponseCode() != 200) {
                throw new AssertionError("HTTP " + con.getResponseCode() + " for " + path);
            }
            try (InputStream in = con.getInputStream()) {
                return JSON.parseObject(AppSecurityUtil.decryptDecompress(readAll(in)));
            }
        } catch (IOException e) {
            throw new AssertionError("request " + path + " failed", e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void await(BooleanSupplier condition) {
        // Wall-clock time, because the server and the HTTP client run on real threads that the
        // looper's clock does not drive.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            try {
                // Lets the background threads finish their work before the looper is idled again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Reads to end of stream; an empty body gives an empty array.
     */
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
