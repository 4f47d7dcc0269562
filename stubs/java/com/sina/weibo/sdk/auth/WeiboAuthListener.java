// Stand-in for the Sina Weibo SDK sign-in callback com.sina.weibo.sdk.auth.WeiboAuthListener.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/** Told how a Weibo sign-in ended; onComplete gets the token values (see Oauth2AccessToken). */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
