package juma.server;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.HttpConstant;

/**
 * Statistics events (statistics/StatisticsManager.buryPointEvent): {type, params}, stored in
 * {@link Store#events} with the caller's user id (0 before login) and the time received.
 */
public class StatApi {

    static void register(Routes r) {
        r.api(HttpConstant.STAT_EVENT, StatApi::event);
    }

    static Object event(Call c) {
        JSONObject event = new JSONObject(true);
        event.put("type", c.needString("type"));
        event.put("params", c.data().getJSONObject("params"));
        JSONObject user = c.user();
        event.put("uid", user == null ? 0L : user.getLongValue("id"));
        event.put("time", System.currentTimeMillis());
        c.store().events.add(event);
        return null;
    }
}
