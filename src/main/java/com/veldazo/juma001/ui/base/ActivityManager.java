/*
 * Keeps a static, newest-first list of activities. The base activities insert themselves at index
 * 0 when constructed and remove themselves when finishing or destroyed, so index 0 is the most
 * recently created one still listed.
 */
package com.veldazo.juma001.ui.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
	static List<Activity> activities = new ArrayList<Activity>();

	public static void destroyAllActivities() {
		// The list is copied and cleared first because the base activities' finish() calls
		// removeActivity. Removing from the list while iterating it would throw
		// ConcurrentModificationException.
		List<Activity> temp = new ArrayList<Activity>();
		for (Activity activity : activities) {
			temp.add(activity);
		}
		activities.clear();

		for (Activity activity : temp) {
			activity.finish();
		}
	}

	public static void pushActivity(Activity activity) {
		activities.add(0, activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static void removeActivity(int index) {
		activities.remove(index);
	}

	public static Activity getTopActivity() {
		if (activities == null || activities.size() == 0) {
			return null;
		}
		return activities.get(0);
	}

	public static Context getCurContext() {
		if (activities == null || activities.size() == 0) {
			return null;
		}
		return activities.get(0);
	}
}
