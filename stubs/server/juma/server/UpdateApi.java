package juma.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * App update: GET /apk/version.json answers the newest published version {v, p, f, t}
 * (utils/Utils.getServerVersionPath), GET /apk/&lt;p&gt; the installer file web/apk/&lt;p&gt;
 * (Utils.getServerApkPath). Versions start from the seed section "versions"; publishing one is
 * adding to {@link State#versions}.
 */
public class UpdateApi {

    /** Published versions, oldest first. */
    public static class State {
        public final JSONArray versions;

        State(Store s) {
            versions = s.seedArray("versions");
        }
    }

    static void register(Routes r) {
        r.get("/apk/version.json", UpdateApi::version);
        r.get("/apk/", UpdateApi::apk);
    }

    static Object version(Call c) {
        JSONArray versions = c.store().area(State.class).versions;
        if (versions.isEmpty()) {
            return Reply.notFound();
        }
        return versions.getJSONObject(versions.size() - 1);
    }

    static Object apk(Call c) {
        String name = c.path().substring("/apk/".length());
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return Reply.notFound();
        }
        for (Object o : c.store().area(State.class).versions) {
            if (name.equals(((JSONObject) o).getString("p"))) {
                return c.store().webFile("/apk/" + name);
            }
        }
        return Reply.notFound();
    }
}
