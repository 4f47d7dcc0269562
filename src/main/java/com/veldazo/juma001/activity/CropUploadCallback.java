/*
 * Handles the avatar upload result on CropActivity: a non-empty respString is taken as the new
 * avatar URL and written into the stored user JSON, and the crop screen closes.
 */
package com.veldazo.juma001.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfString;
import com.veldazo.juma001.model.User;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;

import net.http.callback.ResponseCallback;

/**
 * 头像上传的回调：记下新头像地址并关闭裁剪页面
 */
class CropUploadCallback extends ResponseCallback<BaseRespOfString> {

	private final CropActivity activity;

	CropUploadCallback(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRespOfString response) {
		if (response != null && !TextUtils.isEmpty(response.getRespString())) {
			PrefsStore prefsStore = new PrefsStore(activity, UserSession.PREFS_NAME);
			// The stored user is read back, changed and written whole under the same key. With no
			// stored user, nothing is written, but the success toast still shows and the screen
			// still closes.
			User user = new Gson().fromJson(prefsStore.getString(UserSession.KEY_USER, null), User.class);
			if (user != null) {
				user.setHeadimageurl(response.getRespString());
				prefsStore.putString(UserSession.KEY_USER, new Gson().toJson(user));
			}
			Toast.makeText(activity, R.string.avatar_upload_ok_old, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.avatar_upload_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
