/*
 * Handles the reply to a sign-in code request. A response integer above zero shows the sent toast
 * and starts the activity's countdown timer. Zero, a negative value, or a null response shows the
 * failure toast. Toasts are shown through activity.context.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfInt;

import net.http.callback.ResponseCallback;

/**
 * 发送验证码的回调：发送成功后开始重发倒计时
 */
class SendCodeCallback extends ResponseCallback<BaseRespOfInt> {

	private final SigninActivity activity;

	SendCodeCallback(SigninActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRespOfInt response) {
		if (response != null && response.getRespInt() > 0) {
			Toast.makeText(activity.context, R.string.signin_code_sent_old, Toast.LENGTH_SHORT).show();
			activity.countdownTimer.start();
		} else {
			Toast.makeText(activity.context, R.string.signin_code_send_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
