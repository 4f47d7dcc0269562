package com.veldazo.juma001.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older version's list of shown activities; an activity is in it at most once.
 */
public class ActivityTracker {

	/**
	 * Created eagerly, so getInstance needs no lock.
	 */
	private static final ActivityTracker INSTANCE = new ActivityTracker();

	/**
	 * Holds strong references until removeActivity is called. The list itself is not synchronized.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityTracker getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Whether an activity of this class is shown. */
	public boolean contains(Class<? extends Activity> type) {
		// isInstance also matches subclasses of type.
		for (Activity activity : activities) {
			if (type.isInstance(activity)) {
				return true;
			}
		}
		return false;
	}
}
