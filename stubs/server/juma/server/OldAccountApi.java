package juma.server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The older account screens' requests beyond those in {@link OldApi} (SMS codes, the logins,
 * password change and head image are there): the password reset of activity/RetrievePwdActivity
 * and the profile fields of activity/PersonalDataActivity. Same users, state and reply models as
 * OldApi.
 */
public class OldAccountApi {

    /** How long a text-message code can reset a password. */
    public static final long CODE_VALID_MS = 10 * 60 * 1000L;

    static void register(Routes r) {
        r.get("/AppServer/resetpwd", OldAccountApi::resetPassword);
        r.get("/JumaServer/updateuserinfo", OldAccountApi::updateUserInfo);
    }

    /**
     * resetpwd?phonenum=&code=&pwd=: the code must be the newest one sent to that phone, at most
     * {@link #CODE_VALID_MS} old, and the phone must belong to a user. A code resets once.
     * respInt 1 when the password is set, else 0.
     */
    static Object resetPassword(Call c) {
        String phone = OldApi.param(c, "phonenum");
        String code = OldApi.param(c, "code");
        String pwd = OldApi.param(c, "pwd");
        JSONObject user = OldApi.userOfPhone(c.store(), phone);
        JSONObject sms = null;
        List<JSONObject> sent = OldApi.state(c).sms;
        for (int i = sent.size() - 1; i >= 0 && sms == null; i--) {
            if (sent.get(i).getString("phonenum").equals(phone)) {
                sms = sent.get(i);
            }
        }
        if (user == null || pwd == null || pwd.isEmpty() || sms == null || code == null
                || !code.equals(sms.getString("code")) || sms.getBooleanValue("resetDone")
                || System.currentTimeMillis() - sms.getLongValue("time") > CODE_VALID_MS) {
            return OldApi.respInt(0);
        }
        sms.put("resetDone", true);
        OldApi.state(c).passwords.put(user.getLongValue("id"), pwd);
        return OldApi.respInt(1);
    }

    /**
     * updateuserinfo (form: jmuuid and one or more of nikename, gender 1|2, vita): changes the
     * user's record (nikeName, gender, vita, as the current version's profile does). BaseResp
     * with the changed user, or resultCode 0 for an unknown user, a blank nickname or another
     * gender.
     */
    static Object updateUserInfo(Call c) {
        JSONObject user = OldApi.userOf(c.store(), OldApi.param(c, "jmuuid"));
        String nike = OldApi.param(c, "nikename");
        String gender = OldApi.param(c, "gender");
        String vita = OldApi.param(c, "vita");
        if (user == null || (nike != null && nike.trim().isEmpty())
                || (gender != null && !gender.equals("1") && !gender.equals("2"))) {
            return OldApi.baseResp(0, null);
        }
        if (nike != null) {
            user.put("nikeName", nike.trim());
        }
        if (gender != null) {
            user.put("gender", Integer.parseInt(gender));
        }
        if (vita != null) {
            user.put("vita", vita);
        }
        return OldApi.baseResp(1, user);
    }
}
