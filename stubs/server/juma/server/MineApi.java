package juma.server;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.HttpConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The user's own pages: profile fields (nickname, signature, gender, age and constellation,
 * location, tags), the head image and photo-wall uploads, WeChat binding and unbinding, phone
 * binding, the pay password and feedback. Profile changes are written into the caller's record in
 * {@link Store#users}, so GET_USER_INFO shows them afterwards. The help page is web/mine/help.html.
 */
public class MineApi {

    /** Unbinding WeChat while no phone is bound would leave the account with no way to log in. */
    public static final int NEED_PHONE_TO_UNBIND = 500;
    /** The old pay password given does not match. */
    public static final int WRONG_PAY_PASSWORD = 501;

    /** Photo-wall photos and feedback. */
    public static class State {
        /** {userId, rawPath, compressPath, time}, oldest first. */
        public final List<JSONObject> photos = new ArrayList<>();
        /** {userId, content, time}, oldest first. */
        public final List<JSONObject> suggestions = new ArrayList<>();
        /** Pay passwords by user id (the user record shows only pwd 1). */
        public final Map<Long, String> payPasswords = new HashMap<>();
    }

    static void register(Routes r) {
        r.api(HttpConstant.MINE_UPDATE_NIKE, MineApi::updateNike);
        r.api(HttpConstant.MINE_UPDATE_SIGNATURE, MineApi::updateSignature);
        r.api(HttpConstant.MINE_UPDATE_GENDER, MineApi::updateGender);
        r.api(HttpConstant.MINE_UPDATE_AGE_CONSTELLATION, MineApi::updateAgeAndConstellation);
        r.api(HttpConstant.MINE_UPDATE_LOCATION, MineApi::updateLocation);
        r.api(HttpConstant.MINE_UPDATE_TAG, MineApi::updateTag);
        r.upload(HttpConstant.MINE_REPLACE_IMG, MineApi::replaceHeadImage);
        r.upload(HttpConstant.MINE_UPDATE_IMG, MineApi::addPhoto);
        r.api(HttpConstant.WX_BIND, MineApi::bindWeiXin);
        r.api(HttpConstant.WX_UNBIND, MineApi::unbindWeiXin);
        r.api(HttpConstant.APP_SUGGEST, MineApi::suggest);
        r.api(HttpConstant.MINE_BIND_PHONE, MineApi::bindPhone);
        r.api(HttpConstant.MINE_PAY_PWD, MineApi::payPassword);
    }

    /** {nikeName}: not blank. */
    static Object updateNike(Call c) {
        JSONObject user = c.requireUser();
        String nike = c.needString("nikeName").trim();
        if (nike.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "nikeName");
        }
        user.put("nikeName", nike);
        return null;
    }

    /** {vita}: the signature shown on the mine tab, may be empty. */
    static Object updateSignature(Call c) {
        JSONObject user = c.requireUser();
        user.put("vita", c.needString("vita"));
        return null;
    }

    /** {gender}: 1 male, 2 female. */
    static Object updateGender(Call c) {
        JSONObject user = c.requireUser();
        int gender = c.needInt("gender");
        if (gender != 1 && gender != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "gender");
        }
        user.put("gender", gender);
        return null;
    }

    /** {constellation, age, birthday (epoch ms)}. */
    static Object updateAgeAndConstellation(Call c) {
        JSONObject user = c.requireUser();
        String constellation = c.needString("constellation");
        int age = c.needInt("age");
        long birthday = c.needLong("birthday");
        if (age < 0) {
            throw new ApiError(ApiError.BAD_PARAM, "age");
        }
        user.put("constellation", constellation);
        user.put("age", age);
        user.put("birthday", birthday);
        return null;
    }

    /** {province, city, county}. */
    static Object updateLocation(Call c) {
        JSONObject user = c.requireUser();
        String province = c.needString("province");
        String city = c.needString("city");
        String county = c.needString("county");
        user.put("province", province);
        user.put("city", city);
        user.put("county", county);
        return null;
    }

    /** {tag}: joined with ", ", may be empty. */
    static Object updateTag(Call c) {
        JSONObject user = c.requireUser();
        user.put("tag", c.needString("tag"));
        return null;
    }

    /**
     * Octet-stream head image (header index 0): stored under the graphic root; the user's head
     * image fields all name it. Reply {original}.
     */
    static Object replaceHeadImage(Call c) {
        JSONObject user = c.requireUser();
        byte[] body = c.body();
        if (body == null || body.length == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "image");
        }
        String name = c.store().saveImage("head" + user.getLongValue("id"), body, "jpg");
        user.put("headImg", name);
        user.put("headImgOriginal", name);
        user.put("headImgCompress", name);
        JSONObject data = new JSONObject(true);
        data.put("original", name);
        return data;
    }

    /** Octet-stream photo for the photo wall. Reply {rawPath, compressPath}. */
    static Object addPhoto(Call c) {
        JSONObject user = c.requireUser();
        byte[] body = c.body();
        if (body == null || body.length == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "image");
        }
        String name = c.store().saveImage("photo" + user.getLongValue("id"), body, "jpg");
        JSONObject photo = new JSONObject(true);
        photo.put("userId", user.getLongValue("id"));
        photo.put("rawPath", name);
        photo.put("compressPath", name);
        photo.put("time", System.currentTimeMillis());
        c.store().area(State.class).photos.add(photo);
        JSONObject data = new JSONObject(true);
        data.put("rawPath", name);
        data.put("compressPath", name);
        return data;
    }

    /**
     * {code}: binds that WeChat account (the code stands for it, as at login) to the caller;
     * code 47 when it belongs to another user.
     */
    static Object bindWeiXin(Call c) {
        JSONObject user = c.requireUser();
        long userId = user.getLongValue("id");
        String code = c.needString("code");
        if (code.trim().isEmpty()) {
            throw new ApiError(ApiError.WX_AUTH_FAILED);
        }
        Map<String, Long> openIds = c.store().wxOpenIds;
        Long owner = openIds.get(code);
        if (owner != null && owner != userId) {
            throw new ApiError(ApiError.WX_BOUND_ELSEWHERE);
        }
        openIds.put(code, userId);
        user.put("isBindWx", 1);
        return null;
    }

    /** Unbinds the caller's WeChat account; refused while no phone is bound. */
    static Object unbindWeiXin(Call c) {
        JSONObject user = c.requireUser();
        if (user.getIntValue("isBindPhone") != 1) {
            throw new ApiError(NEED_PHONE_TO_UNBIND);
        }
        long userId = user.getLongValue("id");
        Iterator<Map.Entry<String, Long>> it = c.store().wxOpenIds.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == userId) {
                it.remove();
            }
        }
        user.put("isBindWx", 0);
        return null;
    }

    /** {phone}: an 11-digit mobile number, bound to the caller (login's phone shows it). */
    static Object bindPhone(Call c) {
        JSONObject user = c.requireUser();
        String phone = c.needString("phone").trim();
        if (!OldApi.isPhone(phone)) {
            throw new ApiError(ApiError.BAD_PARAM, "phone");
        }
        user.put("bindPhone", phone);
        user.put("isBindPhone", 1);
        return null;
    }

    /** {pwd[, oldPwd]}: sets the caller's pay password; once one is set, oldPwd must match it. */
    static Object payPassword(Call c) {
        JSONObject user = c.requireUser();
        String pwd = c.needString("pwd");
        if (pwd.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "pwd");
        }
        Map<Long, String> passwords = c.store().area(State.class).payPasswords;
        long userId = user.getLongValue("id");
        if (passwords.containsKey(userId) && !passwords.get(userId).equals(c.data().getString("oldPwd"))) {
            throw new ApiError(WRONG_PAY_PASSWORD);
        }
        passwords.put(userId, pwd);
        user.put("pwd", 1);
        return null;
    }

    /** {content}: not blank; kept with the sender. */
    static Object suggest(Call c) {
        JSONObject user = c.requireUser();
        String content = c.needString("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "content");
        }
        JSONObject s = new JSONObject(true);
        s.put("userId", user.getLongValue("id"));
        s.put("content", content);
        s.put("time", System.currentTimeMillis());
        c.store().area(State.class).suggestions.add(s);
        return null;
    }
}
