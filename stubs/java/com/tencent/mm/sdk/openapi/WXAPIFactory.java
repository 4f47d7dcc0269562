// Stand-in for the WeChat SDK (libammsdk) factory com.tencent.mm.sdk.openapi.WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Makes the stand-in IWXAPI. The Context is only kept, not used here: the app calls this from
 * field initialisers, before the Activity is attached.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }
}
