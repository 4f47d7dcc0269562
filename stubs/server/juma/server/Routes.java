package juma.server;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's routing table. Each area's {@code register(Routes r)} adds its endpoints here.
 * A path may be registered once; a GET path ending in "/" matches every path under it.
 */
public class Routes {

    /** An endpoint: gets the call, returns the reply's {@code data} (or throws {@link ApiError}). */
    public interface Handler {
        Object handle(Call call);
    }

    final Map<String, Handler> api = new HashMap<>();
    final Map<String, Handler> upload = new HashMap<>();
    final Map<String, Handler> get = new HashMap<>();

    /**
     * An app API call (HttpClient.request): POST, body encoded with AppSecurityUtil (or plain JSON
     * when it starts with '{'), {"data":…,"token":…} in, {"s","m","data"} out in the same encoding.
     */
    public Routes api(String path, Handler handler) {
        return put(api, path, handler);
    }

    /**
     * A byte upload (HttpClient.modifyImage / upLoadImage): POST octet-stream, headers token
     * (and index), the raw bytes in {@link Call#body()}; the reply is the plain-JSON envelope.
     */
    public Routes upload(String path, Handler handler) {
        return put(upload, path, handler);
    }

    /**
     * A plain GET (web pages' data, files, the update check): the handler returns a {@link Reply},
     * or any object, which is sent as plain JSON. Query parameters are in {@link Call#query(String)}.
     * A POST to the same path reaches the handler too, with its body in {@link Call#body()}.
     */
    public Routes get(String path, Handler handler) {
        return put(get, path, handler);
    }

    private Routes put(Map<String, Handler> map, String path, Handler handler) {
        if (api.containsKey(path) || upload.containsKey(path) || get.containsKey(path)) {
            throw new IllegalStateException("route registered twice: " + path);
        }
        map.put(path, handler);
        return this;
    }

    Handler findGet(String path) {
        Handler h = get.get(path);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String p : get.keySet()) {
            if (p.endsWith("/") && path.startsWith(p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? null : get.get(best);
    }
}
