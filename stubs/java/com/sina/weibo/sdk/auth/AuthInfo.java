// Stand-in for the Sina Weibo SDK app registration com.sina.weibo.sdk.auth.AuthInfo.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app key, redirect address and scope a sign-in asks for; the stand-in needs none of them. */
public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
