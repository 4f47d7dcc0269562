package juma.server;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older version's requests (activity/*, reciver/PushReciver, through the net.http client):
 * GET with a query string, or POST with a form or multipart body; the reply is the plain JSON of
 * the model/* class the screen parses it into, without the {s,m,data} envelope.
 *
 * <p>Users are the current version's {@link Store#users} records; the older screens know a user
 * by "jmuuid", which is the record's id, and see it as a model.User ({@link #oldUser}). What only
 * the older version keeps (account passwords, the text messages sent) is in {@link State}.
 * BaseResp.resultCode is 1 for a login that worked, else 0; BaseRespOfInt.respInt is 1 for done,
 * else 0.
 *
 * <p>Later older screens add their endpoints here with {@code r.get(path, handler)} (a POST to
 * the same path reaches the same handler) and read their parameters with {@link #param} and
 * {@link #file}, whatever way the screen sent them.
 */
public class OldApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Routes r) {
        r.get("/JumaServer/sendsms", OldApi::sendSms);
        r.get("/AppServer/sendsms", OldApi::sendSms);
        r.get("/JumaServer/login", OldApi::smsLogin);
        r.get("/JumaServer/wxlogin", OldApi::wxLogin);
        r.get("/AppServer/loginwithpwd", OldApi::passwordLogin);
        r.get("/AppServer/updatepwd", OldApi::updatePassword);
        r.get("/JumaServer/updateuserheadimage", OldApi::updateHeadImage);
    }

    /** What only the older version keeps. */
    public static class State {
        /** Text messages "sent": {phonenum, code, time}, oldest first. */
        public final List<JSONObject> sms = new ArrayList<>();
        /** Account passwords by user id (set through updatepwd). */
        public final Map<Long, String> passwords = new HashMap<>();
        /** Parties (model.Party records, sponsorid = jmuuid) the older order screens make. */
        public final List<JSONObject> parties = new ArrayList<>();
    }

    static State state(Call c) {
        return c.store().area(State.class);
    }

    /**
     * sendsms?phonenum=: the server makes a six-digit code (digits 0-8, so tests can make a wrong
     * one with a 9) and sends it to the phone (here: keeps it in {@link State#sms}). respInt 1,
     * or 0 for a malformed number.
     */
    static Object sendSms(Call c) {
        String phone = param(c, "phonenum");
        boolean ok = isPhone(phone);
        if (ok) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(RANDOM.nextInt(9));
            }
            JSONObject sms = new JSONObject(true);
            sms.put("phonenum", phone);
            sms.put("code", code.toString());
            sms.put("time", System.currentTimeMillis());
            state(c).sms.add(sms);
        }
        return respInt(ok ? 1 : 0);
    }

    /**
     * login?phonenum=&code=: the code must be the newest one sent to that phone; then the number
     * logs in, a new number makes a new user bound to that phone.
     */
    static Object smsLogin(Call c) {
        String phone = param(c, "phonenum");
        String code = param(c, "code");
        String sent = null;
        for (JSONObject sms : state(c).sms) {
            sent = sms.getString("phonenum").equals(phone) ? sms.getString("code") : sent;
        }
        if (!isPhone(phone) || sent == null || !sent.equals(code)) {
            return baseResp(0, null);
        }
        JSONObject user = userOfPhone(c.store(), phone);
        if (user == null) {
            user = AccountApi.createUser(c.store(), null);
            user.put("tel", phone);
            user.put("bindPhone", phone);
            user.put("isBindPhone", 1);
        }
        return baseResp(1, user);
    }

    /**
     * wxlogin?code=: as the current LOGIN with pid 3, the code stands for the WeChat account, so
     * both versions find the same user for it.
     */
    static Object wxLogin(Call c) {
        String code = param(c, "code");
        if (code == null || code.trim().isEmpty()) {
            return baseResp(0, null);
        }
        Store s = c.store();
        Long id = s.wxOpenIds.get(code);
        return baseResp(1, id == null ? AccountApi.createUser(s, code) : s.user(id));
    }

    /** loginwithpwd?accountname=&pwd=: the account name is the phone number. */
    static Object passwordLogin(Call c) {
        JSONObject user = userOfPhone(c.store(), param(c, "accountname"));
        String pwd = param(c, "pwd");
        if (user == null || pwd == null || !pwd.equals(state(c).passwords.get(user.getLongValue("id")))) {
            return baseResp(0, null);
        }
        return baseResp(1, user);
    }

    /** updatepwd?jmuuid=&pwd=: sets the account password. */
    static Object updatePassword(Call c) {
        JSONObject user = userOf(c.store(), param(c, "jmuuid"));
        String pwd = param(c, "pwd");
        if (user == null || pwd == null || pwd.isEmpty()) {
            return respInt(0);
        }
        state(c).passwords.put(user.getLongValue("id"), pwd);
        return respInt(1);
    }

    /**
     * updateuserheadimage (multipart: jmuuid, file image): the new head picture of the user, also
     * the current version's headImg. respString is its address, or "" when refused.
     */
    static Object updateHeadImage(Call c) {
        JSONObject user = userOf(c.store(), param(c, "jmuuid"));
        byte[] image = file(c, "image");
        JSONObject resp = new JSONObject(true);
        if (user == null || image == null || image.length == 0) {
            resp.put("respString", "");
            return resp;
        }
        String name = c.store().saveImage("u" + user.getLongValue("id"), image, "jpg");
        user.put("headImg", name);
        user.put("headImgOriginal", name);
        user.put("headImgCompress", name);
        resp.put("respString", imageUrl(name));
        return resp;
    }

    /** The user whose jmuuid this is, or null. */
    public static JSONObject userOf(Store s, String jmuuid) {
        try {
            return jmuuid == null ? null : s.user(Long.parseLong(jmuuid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user with this phone, or null. */
    public static JSONObject userOfPhone(Store s, String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (JSONObject u : s.users.values()) {
            if (phone.equals(u.getString("bindPhone")) || phone.equals(u.getString("tel"))) {
                return u;
            }
        }
        return null;
    }

    /** A user record as the older screens' model.User. */
    public static JSONObject oldUser(JSONObject u) {
        JSONObject o = new JSONObject(true);
        long id = u.getLongValue("id");
        String phone = u.getString("bindPhone");
        if (phone == null || phone.isEmpty()) {
            phone = u.getString("tel");
        }
        o.put("id", id);
        o.put("jmuuid", String.valueOf(id));
        o.put("accountname", phone);
        o.put("tel", phone);
        o.put("nikename", u.getString("nikeName"));
        o.put("remarkname", u.getString("remarkName"));
        o.put("realname", u.getString("realName"));
        o.put("gender", u.getIntValue("gender"));
        o.put("age", u.getIntValue("age"));
        o.put("type", u.getIntValue("type"));
        o.put("headimageurl", imageUrl(u.getString("headImg")));
        o.put("identityid", u.getString("identityId"));
        o.put("scroebalance", u.getIntValue("integral"));
        o.put("scoretotal", u.getIntValue("integral"));
        o.put("vita", u.getString("vita"));
        o.put("country", u.getString("country"));
        o.put("province", u.getString("province"));
        o.put("city", u.getString("city"));
        o.put("county", u.getString("county"));
        o.put("address", u.getString("address"));
        return o;
    }

    /** An image name as the address the older screens load (the graphic root), "" for none. */
    static String imageUrl(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http") || name.startsWith("/")) {
            return name == null ? "" : name;
        }
        return "/img/" + name;
    }

    static JSONObject baseResp(int code, JSONObject user) {
        JSONObject r = new JSONObject(true);
        r.put("resultCode", code);
        r.put("resultContent", user == null ? null : oldUser(user));
        return r;
    }

    static JSONObject respInt(int value) {
        JSONObject r = new JSONObject(true);
        r.put("respInt", value);
        return r;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A parameter from the query string, a form body or a multipart text field; null if absent. */
    public static String param(Call c, String name) {
        String v = c.query(name);
        if (v != null) {
            return v;
        }
        Object field = body(c).get(name);
        return field instanceof byte[] ? new String((byte[]) field, StandardCharsets.UTF_8) : (String) field;
    }

    /** The bytes of a multipart field (a file), or null. */
    public static byte[] file(Call c, String name) {
        Object field = body(c).get(name);
        return field instanceof byte[] ? (byte[]) field : null;
    }

    /** Fields of a POST body: form values as String, multipart parts as byte[]. */
    private static Map<String, Object> body(Call c) {
        Map<String, Object> fields = new LinkedHashMap<>();
        byte[] raw = c.body();
        String type = c.header("content-type");
        if (raw == null || raw.length == 0 || type == null) {
            return fields;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    fields.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps one char per byte, so the parts can be cut as text and turned back.
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (head < 0 || nameAt < 0 || nameAt > head) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                fields.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return fields;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
