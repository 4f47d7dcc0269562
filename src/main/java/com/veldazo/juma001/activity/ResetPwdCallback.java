/*
 * Handles the reply to a password reset. A response integer above zero counts as success: it shows
 * the ok toast and finishes the activity. Zero, a negative value, or a null response shows the
 * failure toast.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfInt;

import net.http.callback.ResponseCallback;

/**
 * 重设密码的回调：成功后关闭找回密码页面
 */
class ResetPwdCallback extends ResponseCallback<BaseRespOfInt> {

	private final RetrievePwdActivity activity;

	ResetPwdCallback(RetrievePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRespOfInt response) {
		if (response != null && response.getRespInt() > 0) {
			Toast.makeText(activity, R.string.pwd_reset_ok_old, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.pwd_reset_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
