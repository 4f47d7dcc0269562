package juma.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.HttpConstant;

/**
 * Accounts: WeChat login (pid 3) and the user's own record. Users live in {@link Store#users} as
 * JSON records with the fields of the app's bean.User (the account figures integral, blance,
 * jumaCoin, vipExp, level, intergralUseCount are fields of the same record).
 */
public class AccountApi {

    /** Login provider id of WeChat, as wxapi/WXEntryActivity sends it. */
    public static final int PID_WEIXIN = 3;

    static void register(Routes r) {
        r.api(HttpConstant.LOGIN, AccountApi::login);
        r.api(HttpConstant.GET_USER_INFO, AccountApi::userInfo);
    }

    /**
     * {pid:3, params:code}. The stand-in cannot ask WeChat for the open id behind a code, so the
     * code itself stands for the WeChat account: the same code finds the same user.
     */
    static Object login(Call c) {
        if (c.needInt("pid") != PID_WEIXIN) {
            throw new ApiError(ApiError.BAD_LOGIN_TYPE);
        }
        String code = c.data().getString("params");
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(ApiError.WX_AUTH_FAILED);
        }
        Store s = c.store();
        Long id = s.wxOpenIds.get(code);
        JSONObject user = id == null ? createUser(s, code) : s.user(id);
        c.top("token", s.issueToken(user.getLongValue("id")));
        return userData(user);
    }

    static Object userInfo(Call c) {
        return userData(c.requireUser());
    }

    /** A new user bound to a WeChat open id. */
    public static JSONObject createUser(Store s, String wxOpenId) {
        long id = s.nextId("user");
        JSONObject u = new JSONObject(true);
        u.put("id", id);
        u.put("type", 1);
        u.put("tel", "");
        u.put("headImg", "");
        u.put("headImgOriginal", "");
        u.put("headImgCompress", "");
        u.put("realName", "");
        u.put("nikeName", "聚吗用户" + id);
        u.put("remarkName", "");
        u.put("vita", "");
        u.put("signature", "");
        u.put("regTime", System.currentTimeMillis());
        u.put("gender", 0);
        u.put("age", 0);
        u.put("constellation", null);
        u.put("identityId", "");
        u.put("country", "中国");
        u.put("province", "");
        u.put("city", "");
        u.put("county", "");
        u.put("address", "");
        u.put("level", 1);
        u.put("hornor", "");
        u.put("birthland", "");
        u.put("occupation", "");
        u.put("tag", "");
        u.put("vipExp", 0);
        u.put("blance", 0);
        u.put("integral", 0);
        u.put("jumaCoin", 0L);
        u.put("isBindPhone", 0);
        u.put("isBindWx", wxOpenId == null ? 0 : 1);
        u.put("pwd", 0);
        u.put("intergralUseCount", 0);
        u.put("bindPhone", "");
        u.put("addressId", 0L);
        u.put("addressList", new JSONArray());
        u.put("couponList", new JSONArray());
        u.put("collectionList", new JSONArray());
        s.users.put(id, u);
        if (wxOpenId != null) {
            s.wxOpenIds.put(wxOpenId, id);
        }
        return u;
    }

    /** The data of LOGIN and GET_USER_INFO: {user, phone, acount}. */
    public static JSONObject userData(JSONObject user) {
        JSONObject acount = new JSONObject(true);
        acount.put("integral", user.getIntValue("integral"));
        acount.put("blance", user.getIntValue("blance"));
        acount.put("jumaCoin", user.getLongValue("jumaCoin"));
        acount.put("vipExp", user.getIntValue("vipExp"));
        acount.put("level", user.getIntValue("level"));
        acount.put("integralUseCount", user.getIntValue("intergralUseCount"));
        JSONObject data = new JSONObject(true);
        data.put("user", user);
        data.put("phone", user.getString("bindPhone"));
        data.put("acount", acount);
        return data;
    }
}
