package com.veldazo.juma001.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.veldazo.juma001.model.User;

/**
 * The signed-in user of the older screens. The login stores the server's model.User as JSON
 * under the key "user" of the preferences file "com_veldazo_juma001_login" (which the older
 * SettingActivity clears to sign out); every accessor reads it from there.
 */
public class UserSession {

	public static final String PREFS_NAME = "com_veldazo_juma001_login";
	public static final String KEY_USER = "user";

	private final User user;

	private UserSession(User user) {
		this.user = user;
	}

	/**
	 * Reads preferences on every call; the returned session is a snapshot and does not see later
	 * logins or logouts.
	 */
	public static UserSession getInstance(Context context) {
		String json = new PrefsStore(context, PREFS_NAME).getString(KEY_USER, null);
		User user = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				user = new Gson().fromJson(json, User.class);
			} catch (Exception e) {
				// Unreadable JSON counts as signed out rather than failing.
				user = null;
			}
		}
		return new UserSession(user);
	}

	public static UserSession from(Context context) {
		return getInstance(context);
	}

	public static UserSession getUser(Context context) {
		return getInstance(context);
	}

	public static boolean isLoggedIn(Context context) {
		// A stored user without a jmuuid still counts as signed out.
		return !TextUtils.isEmpty(getInstance(context).getUuid());
	}

	public static boolean isSignedIn(Context context) {
		return isLoggedIn(context);
	}

	/**
	 * The user's jmuuid, which the server takes as user, author, sponsor and observer id.
	 */
	public String getUuid() {
		return user == null ? null : user.getJmuuid();
	}

	public String getUserId() {
		return getUuid();
	}

	public String getObserverId() {
		return getUuid();
	}

	public String getNickname() {
		return user == null ? null : user.getNikename();
	}

	public String getHeadImageUrl() {
		return user == null ? null : user.getHeadimageurl();
	}

	public String getPhone() {
		return user == null ? null : user.getTel();
	}

	public String getIntroduction() {
		return user == null ? null : user.getVita();
	}

	public int getGender() {
		// Also 0 when no user is stored.
		return user == null ? 0 : user.getGender();
	}
}
