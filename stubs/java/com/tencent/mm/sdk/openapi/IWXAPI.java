// Stand-in for the WeChat SDK (libammsdk) API interface com.tencent.mm.sdk.openapi.IWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's handle on WeChat, made by WXAPIFactory. */
public interface IWXAPI {

    boolean registerApp(String appId);

    /** Turns an intent WeChat started the app with into a call of handler.onResp; false for other intents. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Sends a sign-in, share or payment request; WeChat answers by starting <package>.wxapi.WXEntryActivity. */
    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
