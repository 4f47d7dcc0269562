package juma.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as a handler sees it: the decoded {@code data}, the caller (by token), the raw body
 * of uploads, headers, query, and the shared {@link Store}.
 */
public class Call {

    private final Store store;
    private final String path;
    private final JSONObject data;
    private final String token;
    private final byte[] body;
    private final Map<String, String> headers;
    private final Map<String, String> query;
    final Map<String, Object> top = new LinkedHashMap<>();

    Call(Store store, String path, JSONObject data, String token, byte[] body,
         Map<String, String> headers, Map<String, String> query) {
        this.store = store;
        this.path = path;
        this.data = data == null ? new JSONObject() : data;
        this.token = token;
        this.body = body;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.query = query == null ? Collections.<String, String>emptyMap() : query;
    }

    public Store store() {
        return store;
    }

    public String path() {
        return path;
    }

    /** The request's {@code data} object (empty when the app sent none). */
    public JSONObject data() {
        return data;
    }

    public String token() {
        return token;
    }

    /** Raw request body (byte uploads, and POSTs to GET routes). */
    public byte[] body() {
        return body;
    }

    /** A request header, name case-insensitive. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A query parameter (GET routes). */
    public String query(String name) {
        return query.get(name);
    }

    /** The caller's user record, or null without a valid token. */
    public JSONObject user() {
        return store.userOfToken(token);
    }

    /** The caller's user record; fails with code 9 (the app then sends the user to login). */
    public JSONObject requireUser() {
        JSONObject user = user();
        if (user == null) {
            throw new ApiError(ApiError.BAD_TOKEN);
        }
        return user;
    }

    /** Id of the caller's user; fails with code 9. */
    public long userId() {
        return requireUser().getLongValue("id");
    }

    /** Adds a top-level field to the reply envelope (beside s, m, data), e.g. LOGIN's token. */
    public void top(String key, Object value) {
        top.put(key, value);
    }

    /** A required parameter of {@code data}; fails with code 2 naming it. */
    public Object need(String name) {
        Object v = data.get(name);
        if (v == null) {
            throw new ApiError(ApiError.BAD_PARAM, name);
        }
        return v;
    }

    public long needLong(String name) {
        need(name);
        try {
            return data.getLongValue(name);
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_PARAM, name);
        }
    }

    public int needInt(String name) {
        need(name);
        try {
            return data.getIntValue(name);
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_PARAM, name);
        }
    }

    public String needString(String name) {
        return String.valueOf(need(name));
    }
}
