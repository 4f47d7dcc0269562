package com.veldazo.juma001.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Date text and input checks of the older screens.
 */
public class DateFormatter {

	/** A mainland mobile number: 11 digits starting 13x-19x. */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * A time in milliseconds as yyyy-MM-dd, the form the reservation requests send.
	 */
	public static String formatDate(long time) {
		// The fixed locale keeps digits and layout independent of the device language; the time
		// zone is still the device's.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	public static boolean isPhoneNumber(String text) {
		// Null is not a number; spaces or a "+86" prefix do not match.
		return text != null && PHONE.matcher(text).matches();
	}

	public static boolean isValidPhoneNumber(String text) {
		return isPhoneNumber(text);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
