/*
 * Reacts to push SDK broadcasts chosen by the bundle's action code. A payload event is decoded to
 * text, parsed into a GeTuiClient and shown as a notification whose text is the sender name plus a
 * suffix picked by message type; it is then counted as unread and announced by an app broadcast. A
 * client-id event sends the id with the logged-in user's id to the server, whose reply goes to
 * saveCidCallback. context is stored at the start of each onReceive and used by the rest of that
 * call.
 */
package com.veldazo.juma001.reciver;

import net.http.HttpClient;
import net.http.callback.ErrorInfo;
import net.http.callback.ResponseCallback;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.igexin.sdk.PushConsts;
import com.veldazo.juma001.R;
import com.veldazo.juma001.activity.UserMessageActivity;
import com.veldazo.juma001.model.BaseRespOfInt;
import com.veldazo.juma001.model.GeTuiClient;
import com.veldazo.juma001.util.NotificationHelper;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;

public class PushReciver extends BroadcastReceiver {
	private Context context;
	/**
	 * All three callback bodies are empty, so success and failure of the upload lead to the same
	 * result.
	 */
	ResponseCallback<BaseRespOfInt> saveCidCallback = new ResponseCallback<BaseRespOfInt>() {
		@Override
		public void onRequestStart() {
		}

		@Override
		public void onRequestSuccess(BaseRespOfInt response) {
		}

		@Override
		public void onRequestFailure(ErrorInfo error) {
		}
	};

	/**
	 * Every caller must check the result for null before use, since any exception from Gson turns
	 * into a null return.
	 */
	private static <T> T parseJson(String json, Class<T> klass) {
		T result = null;
		try {
			Gson gson = new Gson();
			result = gson.fromJson(json, klass);
		} catch (Exception e) {
			// unparsable payload yields null
		}
		return result;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle bundle = intent.getExtras();
		int action = bundle.getInt("action");
		switch (action) {
		case PushConsts.GET_MSG_DATA:
			// 获取透传(payload)数据
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				// new String(byte[]) decodes with the platform default charset, which is UTF-8 on
				// Android.
				String data = new String(payload);
				GeTuiClient geTuiClient = parseJson(data, GeTuiClient.class);
				// An unparsable payload is not a message: nothing is shown, counted or broadcast.
				if (geTuiClient == null) {
					break;
				}
				// Types outside 1 to 4 keep the empty suffix, so the text is the sender name
				// alone; type 3, for example, appends the ec_request string.
				String suffix = "";
				switch (geTuiClient.getType()) {
				case 1:
					suffix = this.context
							.getString(R.string.msg_suffix_class_attendance);
					break;
				case 2:
					suffix = this.context
							.getString(R.string.msg_suffix_class_request);
					break;
				case 3:
					suffix = this.context
							.getString(R.string.msg_suffix_ec_request);
					break;
				case 4:
					suffix = this.context
							.getString(R.string.msg_suffix_ec_answer);
					break;
				}
				PrefsStore settingStore = new PrefsStore(context,
						"setting_push_notification_toggle");
				// With no stored value the toggle counts as on; the unread count and broadcast
				// below run whether or not a notification was shown.
				boolean setting = settingStore.getBoolean(
						"setting_push_notification_toggle_on_off", true);
				if (setting) {
					Intent target = new Intent(this.context,
							UserMessageActivity.class);
					// Request code 0 makes every notification share one pending intent for this
					// target; Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							this.context, 0, target, PendingIntent.FLAG_IMMUTABLE);
					NotificationHelper.getInstance(this.context).showNotification(
							geTuiClient.getObservername() + suffix,
							geTuiClient.getTitle(),
							geTuiClient.getObservername() + suffix,
							pendingIntent);
				}
				if (this.context != null) {
					// 未读消息数量
					PrefsStore prefsStore = new PrefsStore(this.context,
							"com_veldazo_juma001_unreadmessage");
					int num = prefsStore.getInt("unread_message_count");
					prefsStore.putInt("unread_message_count", num + 1);
				}
				// Sent with only an action set, as an implicit broadcast, after the unread count
				// has been written.
				Intent messageIntent = new Intent();
				messageIntent
						.setAction(this.context.getString(R.string.broadcast_message_pushed));
				this.context.sendBroadcast(messageIntent);
			}
			break;
		case PushConsts.GET_CLIENTID:
			// 将CID上传到服务器
			String cid = bundle.getString("clientid");
			// Without a logged-in user this event has no effect.
			if (UserSession.isLoggedIn(this.context)) {
				HttpClient
						.with(this.context)
						.load("https://203.0.113.10:8443/JumaServer/savecid?cid={0}&userid={1}"
								.replace("{0}", cid).replace("{1}",
								UserSession.getInstance(this.context).getUserId()))
						.as(BaseRespOfInt.class).params(null)
						.execute(this.saveCidCallback);
			}
			break;
		}
	}
}
