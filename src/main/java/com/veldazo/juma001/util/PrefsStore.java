/*
 * Wraps one private SharedPreferences file, chosen by name in the constructor. Reads pass their
 * defaults straight through. Each put opens its own editor and calls commit, which writes
 * synchronously before returning.
 */
package com.veldazo.juma001.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file.
 */
public class PrefsStore {

	private final SharedPreferences prefs;

	public PrefsStore(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	/**
	 * 0 when the key was never stored.
	 */
	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit blocks the calling thread until the write finishes, and its boolean result is not
		// passed back.
		prefs.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Removes every key of this file.
	 */
	public void clear(Context context) {
		prefs.edit().clear().commit();
	}
}
