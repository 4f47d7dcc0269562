/*
 * WeChat SDK event handler kept as one lazily created instance that reacts only to responses. A
 * successful response with a non-null auth code is sent to the login endpoint, and the reply is
 * parsed only to log its headImg field. Requests and non-OK error codes are ignored; unlike
 * WXEntryActivity, this handler opens no screen and shows nothing.
 */
package com.veldazo.juma001.wxapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;

import timber.log.Timber;

public class WeiXinEventListener implements IWXAPIEventHandler {

    private static WeiXinEventListener instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static WeiXinEventListener getInstance() {
        if (instance == null) {
            instance = new WeiXinEventListener();
        }
        return instance;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response is cast to SendAuth.Resp before its error code is checked, so this
        // handler expects login responses only.
        String code = ((SendAuth.Resp) baseResp).code;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (code != null) {
                    postWeiXinCode(code);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same request body as WXEntryActivity's login: pid 3 and the code under params.
     */
    private void postWeiXinCode(String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", 3);
        jsonObject.put("params", code);

        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                String headImg = JSON.parseObject(data.toString()).getString("headImg");
                Timber.d("headImg=====" + headImg);
            }
        };
        HttpClient.getInstance().request(HttpConstant.LOGIN, httpResultHandler);
    }
}
