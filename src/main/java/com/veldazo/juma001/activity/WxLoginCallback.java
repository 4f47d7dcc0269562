/*
 * Handles the WeChat login reply. With result code 1 and content present, the content is stored as
 * JSON under the session's user key, and sign-in finishes with success. Any other response shows
 * the failure toast.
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
 * 微信登录的回调：保存登录用户，返回成功并关闭登录页面
 */
class WxLoginCallback extends ResponseCallback<BaseResp> {

	private final SigninActivity activity;

	WxLoginCallback(SigninActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResp response) {
		if (response != null && response.getResultCode() == 1 && response.getResultContent() != null) {
			// The user is saved before finishing, so it is already stored when the sign-in page
			// reports success.
			new PrefsStore(activity, UserSession.PREFS_NAME).putString(UserSession.KEY_USER,
					new Gson().toJson(response.getResultContent()));
			SigninActivity.finishWithSuccess(activity);
		} else {
			Toast.makeText(activity.context, R.string.signin_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
