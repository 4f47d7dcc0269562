/*
 * Sends statistics events to the server through one lazily created instance. buryPointEvent wraps
 * the event name and its parameters in one JSON object and requests STAT_EVENT with it. The
 * handler gives the failure and loading callbacks empty bodies, so a failed send shows nothing.
 */
package com.veldazo.juma001.statistics;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;

/**
 * 埋点统计：每个事件以 {type, params} 发到服务器（STAT_EVENT），发送失败不打扰用户。
 */
public class StatisticsManager {

    private static volatile StatisticsManager instance;

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        // Double-checked locking. The volatile field lets the outer check see a fully built
        // instance, and the lock keeps two threads from each creating one.
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    public void buryPointEvent(EventConstants.DATA_EVENT_TYPE type, JSONObject params) {
        JSONObject data = new JSONObject();
        // name() sends the constant's identifier, so renaming a constant changes what the server
        // receives.
        data.put("type", type.name());
        data.put("params", params);
        HttpClient.getInstance().request(HttpConstant.STAT_EVENT, new HttpResultHandler(data, false) {
            @Override
            public void onFailure(int errcode, Object obj) {
            }

            @Override
            public void stopLoading() {
            }
        });
    }
}
