// Stands in for the fluent HTTP and image client that the older screens use (net.http).
// A small working replacement: java.net.HttpURLConnection on background threads, results on the
// main looper.
package net.http;

import android.content.Context;

import net.http.request.RequestBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpClient {

    /** Runs every request and image download. */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "net.http");
        t.setDaemon(true);
        return t;
    });

    /** The documentation-range hosts (203.0.113.x) that the older code names. */
    private static final Pattern OLD_HOST = Pattern.compile("^https?://203\\.0\\.113\\.\\d+(:\\d+)?");

    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient with(Context context) {
        return INSTANCE;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }

    /**
     * The one place where the older version's addresses are set: a path starting with "/" and
     * any URL on the 203.0.113.x hosts go, over plain http, to the server the System property
     * {@code juma.server} (host:port, default 127.0.0.1:8686) names.
     */
    public static String localUrl(String url) {
        String server = "http://" + System.getProperty("juma.server", "127.0.0.1:8686");
        if (url.startsWith("/")) {
            return server + url;
        }
        Matcher m = OLD_HOST.matcher(url);
        if (m.lookingAt()) {
            return server + url.substring(m.end());
        }
        return url;
    }
}
