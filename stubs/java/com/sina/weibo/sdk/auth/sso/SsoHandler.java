// Stand-in for the Sina Weibo SDK sign-in com.sina.weibo.sdk.auth.sso.SsoHandler.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

/**
 * authorize answers OK: listener.onComplete with a fresh token ("uid", "access_token",
 * "refresh_token", "expires_in" = 86400), posted on the main looper.
 */
public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", "weibo-uid-" + UUID.randomUUID());
        values.putString("access_token", "weibo-token-" + UUID.randomUUID());
        values.putString("refresh_token", "weibo-refresh-" + UUID.randomUUID());
        values.putString("expires_in", "86400");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /** The stand-in answers without an activity result, so there is nothing to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
