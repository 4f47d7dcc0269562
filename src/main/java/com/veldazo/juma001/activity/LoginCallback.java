/*
 * Finishes account-and-password sign-in on SigninAccountActivity: it hides the progress dialog,
 * then on success stores the user and returns result code 1 with extra "state" set to "success".
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseResp;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;

import net.http.callback.ResponseCallback;

/**
 * 帐号密码登录的回调：保存登录用户，把成功结果交给手机登录页面并关闭
 */
class LoginCallback extends ResponseCallback<BaseResp> {

	private final SigninAccountActivity activity;

	LoginCallback(SigninAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResp response) {
		activity.progressDialog.dismiss();
		// Success needs resultCode 1 and a content object; a null answer, another code or missing
		// content all show the same failure toast and keep the screen open.
		if (response != null && response.getResultCode() == 1 && response.getResultContent() != null) {
			new PrefsStore(activity, UserSession.PREFS_NAME).putString(UserSession.KEY_USER,
					new Gson().toJson(response.getResultContent()));
			Intent intent = new Intent();
			intent.putExtra("state", "success");
			activity.setResult(1, intent);
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.signin_account_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
