package juma.server;

import com.alibaba.fastjson.JSONArray;

/**
 * An application error: the reply carries s=0 and m=[code, args...]; the app's ErrorMsgHandler
 * shows the text of template {@code code} (src/main/assets/template/errmsg*.json) formatted with
 * the args, or runs the handler registered for that code.
 */
public class ApiError extends RuntimeException {

    /** Server fault (also used when a handler cannot go on). */
    public static final int SERVER_BUSY = 1;
    /** A parameter is missing or wrong; arg: the parameter name. */
    public static final int BAD_PARAM = 2;
    /** No such endpoint (sent for unknown api paths on the byte uploads). */
    public static final int NO_API = 3;
    /** Something asked for does not exist; arg: what (e.g. "订单"). */
    public static final int NOT_FOUND = 4;
    /** Missing, unknown or expired token: the app sends the user to the login screen. */
    public static final int BAD_TOKEN = 9;
    /** WeChat authorisation code missing. */
    public static final int WX_AUTH_FAILED = 10;
    /** Login provider (pid) not supported. */
    public static final int BAD_LOGIN_TYPE = 11;
    /** This WeChat account is already bound to another user. */
    public static final int WX_BOUND_ELSEWHERE = 47;

    private final long code;
    private final Object[] args;

    public ApiError(long code, Object... args) {
        super("api error " + code);
        this.code = code;
        this.args = args;
    }

    public long code() {
        return code;
    }

    /** The m array: [code, args...]. */
    public JSONArray toM() {
        JSONArray m = new JSONArray();
        m.add(code);
        for (Object a : args) {
            m.add(a);
        }
        return m;
    }
}
