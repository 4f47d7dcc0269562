package juma.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The stand-in's in-memory state, shared by all areas. Handlers run one at a time (JumaServer
 * holds this object's lock around each call), so plain collections are fine.
 *
 * <p>Core state: users (JSON records with the fields of the app's bean.User), tokens, WeChat
 * open ids, uploaded images, statistics events, the seed data. An area keeps its own state in a
 * class of its own (e.g. {@code CommunityApi.State}) obtained with {@link #area(Class)}: created
 * on first use with a constructor taking this Store (to read seed data) or with no arguments.
 */
public class Store {

    /** Merged content of seed.json and every seed_*.json in the server directory. */
    public final JSONObject seed;
    /** Users by id; each record holds the JSON fields of the app's bean.User. */
    public final Map<Long, JSONObject> users = new LinkedHashMap<>();
    /** token → user id. */
    public final Map<String, Long> tokens = new HashMap<>();
    /** WeChat open id → user id. */
    public final Map<String, Long> wxOpenIds = new HashMap<>();
    /** Images served under the graphic root (HttpConstant.JUMA_GRAPHIC_ROOT), by name. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Statistics events as received: {type, params, uid (0 without login), time}. */
    public final List<JSONObject> events = new ArrayList<>();

    private final Map<String, Long> ids = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private final Path dir;

    public Store(Path dir) {
        this.dir = dir;
        this.seed = loadSeed(dir);
    }

    /** The server directory (stubs/server): seed files and web/. */
    public Path dir() {
        return dir;
    }

    /** Next id of a kind, counting from 1 ("user", "order", "post", …). */
    public synchronized long nextId(String kind) {
        long id = ids.containsKey(kind) ? ids.get(kind) + 1 : 1;
        ids.put(kind, id);
        return id;
    }

    /** An area's own state object, created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type) {
        Object state = areas.get(type);
        if (state == null) {
            try {
                try {
                    Constructor<T> c = type.getDeclaredConstructor(Store.class);
                    c.setAccessible(true);
                    state = c.newInstance(this);
                } catch (NoSuchMethodException e) {
                    Constructor<T> c = type.getDeclaredConstructor();
                    c.setAccessible(true);
                    state = c.newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create area state " + type.getName(), e);
            }
            areas.put(type, state);
        }
        return (T) state;
    }

    /** A seed section as an array (a copy; empty when absent). */
    public JSONArray seedArray(String section) {
        JSONArray a = seed.getJSONArray(section);
        return a == null ? new JSONArray() : (JSONArray) JSON.parse(a.toJSONString());
    }

    /** A seed section as an object (a copy; empty when absent). */
    public JSONObject seedObject(String section) {
        JSONObject o = seed.getJSONObject(section);
        return o == null ? new JSONObject() : JSON.parseObject(o.toJSONString());
    }

    public JSONObject user(long id) {
        return users.get(id);
    }

    public JSONObject userOfToken(String token) {
        if (token == null) {
            return null;
        }
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** A new token for the user. */
    public String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Stores an image under the graphic root and returns its name (e.g. "u3_17.jpg"). */
    public String saveImage(String prefix, byte[] bytes, String ext) {
        String name = prefix + "_" + nextId("image") + "." + ext;
        images.put(name, bytes);
        return name;
    }

    /** A static file under web/ ("/" and directories give their index.html), or 404. */
    public Reply webFile(String path) {
        Path web = dir.resolve("web").toAbsolutePath().normalize();
        Path p = web.resolve(path.startsWith("/") ? path.substring(1) : path).normalize();
        if (!p.startsWith(web)) {
            return Reply.notFound();
        }
        if (Files.isDirectory(p)) {
            p = p.resolve("index.html");
        }
        if (!Files.isRegularFile(p)) {
            return Reply.notFound();
        }
        try {
            return Reply.ok(JumaServer.contentType(p.getFileName().toString()), Files.readAllBytes(p));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + p, e);
        }
    }

    private static JSONObject loadSeed(Path dir) {
        JSONObject merged = new JSONObject(true);
        TreeSet<Path> files = new TreeSet<>();
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "seed*.json")) {
                for (Path p : ds) {
                    files.add(p);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot list " + dir, e);
            }
        }
        for (Path p : files) {
            JSONObject part;
            try {
                part = JSON.parseObject(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + p, e);
            }
            for (Map.Entry<String, Object> e : part.entrySet()) {
                Object old = merged.get(e.getKey());
                if (old instanceof JSONArray && e.getValue() instanceof JSONArray) {
                    ((JSONArray) old).addAll((JSONArray) e.getValue());
                } else {
                    merged.put(e.getKey(), e.getValue());
                }
            }
        }
        return merged;
    }
}
