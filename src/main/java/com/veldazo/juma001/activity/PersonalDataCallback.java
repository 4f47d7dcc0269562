/*
 * Handles the profile update reply: resultCode 1 with content replaces the stored user JSON under
 * UserSession.KEY_USER and closes PersonalDataActivity; any other reply shows a toast and keeps
 * the editor open.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseResp;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;

import net.http.callback.ResponseCallback;

/**
 * 保存个人资料的回调：记下服务器返回的用户资料并关闭页面
 */
class PersonalDataCallback extends ResponseCallback<BaseResp> {

	private final PersonalDataActivity activity;

	PersonalDataCallback(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResp response) {
		if (response != null && response.getResultCode() == 1 && response.getResultContent() != null) {
			// The whole returned user replaces the stored one, so every field the server sends
			// back overwrites the local value.
			new PrefsStore(activity, UserSession.PREFS_NAME).putString(UserSession.KEY_USER,
					new Gson().toJson(response.getResultContent()));
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.personal_data_save_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
