package com.veldazo.juma001.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The Weibo token the older CommunityDetailsActivity saved after signing in to Weibo: keys
 * "uid", "access_token", "refresh_token" and "expires_in" (the expiry time in milliseconds) of
 * the preferences file named "".
 */
public class AccessTokenStore {

	public static Oauth2AccessToken load(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		Bundle values = new Bundle();
		values.putString("uid", prefs.getString("uid", ""));
		values.putString("access_token", prefs.getString("access_token", ""));
		values.putString("refresh_token", prefs.getString("refresh_token", ""));
		// The stored value is an absolute expiry in ms; the token wants seconds left, e.g. 90,000
		// ms ahead gives 90.
		long secondsLeft = (prefs.getLong("expires_in", 0) - System.currentTimeMillis()) / 1000;
		// Clamped so a missing key or a past expiry gives 0, never a negative count.
		values.putString("expires_in", String.valueOf(Math.max(secondsLeft, 0)));
		return Oauth2AccessToken.parseAccessToken(values);
	}
}
