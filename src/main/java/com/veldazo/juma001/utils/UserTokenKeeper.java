/*
 * Keeps the logged-in user's profile fields and access token in one private preferences file
 * through SettingHelper. writeAccessToken stores only profile fields that are non-empty or
 * non-zero, so a blank value leaves the older stored value in place. readUserToken rebuilds a
 * fresh User in which missing keys come back as "" or 0. The token lives under its own key, is
 * written only by saveUserToken and read only by readToken, and is absent from the User. clear
 * erases the token and the profile together.
 */
package com.veldazo.juma001.utils;

import android.content.Context;

import com.veldazo.juma001.bean.User;

public class UserTokenKeeper {
	private static final String PREFERENCES_NAME = "com_veldazo_juma001_login";
	private static final String KEY_HASTOKEN = "has_token";
	private static final String KEY_NICKNAME = "nikename";
	private static final String KEY_GENDER = "gender";
	private static final String KEY_HEADIMA = "headimageurl";
	private static final String KEY_SIGNATURE = "signature";
	private static final String KEY_PROVINCE = "province";
	private static final String KEY_CITY = "city";
	private static final String KEY_COUNTY = "county";
	private static final String KEY_AGE = "age";
	private static final String KEY_CONSTELLATION = "constellation";
	private static final String KEY_PERSONAL_TAG = "personal_tag";
	private static final String KEY_TOKEN = "key_token";
	/**
	 * Default for string fields that are missing when read; it is not the default used for the
	 * token.
	 */
	private static final String DEFAULT_VALUSE = "";
	
	public static void writeAccessToken(Context context, User userToken) {
		// With a null context or user, nothing is written and the has_token flag is left
		// unchanged.
		if (null == context || null == userToken) {
			return;
		}
		SettingHelper mHelper = new SettingHelper(context, PREFERENCES_NAME);
		if (!Utils.isEmpty(userToken.getNikeName())) {
			mHelper.putStringPreference(KEY_NICKNAME, userToken.getNikeName());
		}
		// A gender or age of 0 counts as unset, so neither can be reset to 0 through this method.
		if (0 != userToken.getGender()) {
			mHelper.putIntPreference(KEY_GENDER, userToken.getGender());
		}
		if (!Utils.isEmpty(userToken.getHeadImg())) {
			mHelper.putStringPreference(KEY_HEADIMA, userToken.getHeadImg());
		}
		if (!Utils.isEmpty(userToken.getSignature())) {
			mHelper.putStringPreference(KEY_SIGNATURE, userToken.getSignature());
		}
		if (!Utils.isEmpty(userToken.getProvince())) {
			mHelper.putStringPreference(KEY_PROVINCE, userToken.getProvince());
		}
		if (!Utils.isEmpty(userToken.getCity())) {
			mHelper.putStringPreference(KEY_CITY, userToken.getCity());
		}
		if (!Utils.isEmpty(userToken.getCounty())) {
			mHelper.putStringPreference(KEY_COUNTY, userToken.getCounty());
		}
		if (0 != userToken.getAge()) {
			mHelper.putIntPreference(KEY_AGE, userToken.getAge());
		}
		if (!Utils.isEmpty(userToken.getConstellation())) {
			mHelper.putStringPreference(KEY_CONSTELLATION, userToken.getConstellation());
		}

		// The tag is written based on isUpdateTag rather than on emptiness, so an empty tag can be
		// stored on purpose.
		if (userToken.isUpdateTag()) {
			mHelper.putStringPreference(KEY_PERSONAL_TAG, userToken.getTag());
		}
		// The flag is set even when no profile field passed its check.
		mHelper.putBooleanPrefenerce(KEY_HASTOKEN, true);
	}
	
	public static User readUserToken(Context context) {
		if (null == context) {
			return null;
		}

		SettingHelper mHelper = new SettingHelper(context, PREFERENCES_NAME);
		// A new User is built on each call, and every field is read from storage.
		User userToken = new User();
		userToken.setNikeName(mHelper.getStringPreference(KEY_NICKNAME, DEFAULT_VALUSE));
		userToken.setGender(mHelper.getIntPreference(KEY_GENDER, 0));
		userToken.setHeadImg(mHelper.getStringPreference(KEY_HEADIMA, DEFAULT_VALUSE));
		userToken.setSignature(mHelper.getStringPreference(KEY_SIGNATURE, DEFAULT_VALUSE));

		userToken.setProvince(mHelper.getStringPreference(KEY_PROVINCE, DEFAULT_VALUSE));
		userToken.setCity(mHelper.getStringPreference(KEY_CITY, DEFAULT_VALUSE));
		userToken.setCounty(mHelper.getStringPreference(KEY_COUNTY, DEFAULT_VALUSE));
		userToken.setAge(mHelper.getIntPreference(KEY_AGE, 0));
		userToken.setConstellation(mHelper.getStringPreference(KEY_CONSTELLATION, DEFAULT_VALUSE));
		// The tag reads as "" when it has never been written.
		userToken.setTag(mHelper.getStringPreference(KEY_PERSONAL_TAG, DEFAULT_VALUSE));
		return userToken;
	}

	public static void clear(Context context) {
		if (null == context) {
			return;
		}

		SettingHelper mHelper = new SettingHelper(context, PREFERENCES_NAME);

		// Clears every key in the file, the token and has_token included.
		mHelper.clearPreference(context);
	}

	public static boolean hasToken(Context context) {
		SettingHelper mHelper = new SettingHelper(context, PREFERENCES_NAME);
		return mHelper.getBooleanPreference(KEY_HASTOKEN, false);
	}

	public static void saveUserToken(Context context, String token) {
		if (null == context || null == token) {
			return;
		}
		SettingHelper mHelper = new SettingHelper(context, PREFERENCES_NAME);
		// An empty token is ignored, so the token saved earlier stays in effect.
		if (!Utils.isEmpty(token)) 
			mHelper.putStringPreference(KEY_TOKEN, token);
	}
	
	public static String readToken(Context context) {
		SettingHelper mHelper = new SettingHelper(context, PREFERENCES_NAME);
		// Defaults to null rather than "", so callers must handle null when no token has been
		// saved.
		return mHelper.getStringPreference(KEY_TOKEN, null);
	}	
}
