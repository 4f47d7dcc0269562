/*
 * Finishes SMS-code sign-in: it hides the loading dialog, then sorts the server's answer into
 * three cases: success, wrong code, or no answer at all.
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
 * 手机验证码登录的回调：服务器校验验证码；通过则保存登录用户，返回成功并关闭登录页面，否则提示验证码错误
 */
class CodeLoginCallback extends ResponseCallback<BaseResp> {

	private final SigninActivity activity;

	CodeLoginCallback(SigninActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResp response) {
		activity.loadingDialog.dismiss();
		// Success needs resultCode 1 and a content object; that content is stored as JSON under
		// UserSession.KEY_USER before finishWithSuccess is called.
		if (response != null && response.getResultCode() == 1 && response.getResultContent() != null) {
			Toast.makeText(activity.context, R.string.msg_signin_ok, Toast.LENGTH_SHORT).show();
			new PrefsStore(activity, UserSession.PREFS_NAME).putString(UserSession.KEY_USER,
					new Gson().toJson(response.getResultContent()));
			SigninActivity.finishWithSuccess(activity);
		} else if (response != null) {
			Toast.makeText(activity.context, R.string.err_hint_code_invalid, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.context, R.string.signin_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
