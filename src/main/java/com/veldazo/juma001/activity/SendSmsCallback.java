/*
 * Handles the reply to the password retrieval code request. A response integer above zero shows
 * the sent toast and starts sendCodeTimer, the sixty-second resend countdown. Zero, a negative
 * value, or a null response shows the failure toast.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfInt;

import net.http.callback.ResponseCallback;

/**
 * 找回密码发送验证码的回调：发送成功后开始重发倒计时
 */
class SendSmsCallback extends ResponseCallback<BaseRespOfInt> {

	private final RetrievePwdActivity activity;

	SendSmsCallback(RetrievePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRespOfInt response) {
		if (response != null && response.getRespInt() > 0) {
			Toast.makeText(activity, R.string.signin_code_sent_old, Toast.LENGTH_SHORT).show();
			activity.sendCodeTimer.start();
		} else {
			Toast.makeText(activity, R.string.signin_code_send_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
