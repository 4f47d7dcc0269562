/*
 * Posts notifications through one cached helper bound to the application context. getInstance
 * builds a new helper when it is given a different application context. Each showNotification call
 * takes the next id from a per-instance counter, so notifications from the same helper stack
 * instead of replacing each other.
 */
package com.veldazo.juma001.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.veldazo.juma001.R;

/**
 * Posts the older version's message notifications.
 */
public class NotificationHelper {

	private static final String CHANNEL_ID = "juma_messages";
	private static NotificationHelper instance;

	private final Context context;
	private int nextId = 1;

	private NotificationHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized NotificationHelper getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	/**
	 * Shows one notification that opens intent when tapped and goes away then.
	 */
	public void showNotification(String title, String text, String ticker, PendingIntent intent) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a builder needs a registered channel. Calling createNotificationChannel
		// again with the same id does not add a second channel.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.notification_channel_messages),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.ic_juma).setContentTitle(title).setContentText(text)
				.setTicker(ticker).setContentIntent(intent).setAutoCancel(true);
		// A newly built helper starts its counter at 1 again, so its ids can match those of an
		// earlier helper.
		manager.notify(nextId++, builder.build());
	}
}
