/*
 * Handles the reply to a password change. The progress dialog closes if present. A response
 * integer above zero then shows the ok toast and finishes SetPasswordActivity; zero, a negative
 * value, or null shows the failure toast.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfInt;

import net.http.callback.ResponseCallback;

/**
 * 修改密码的回调：成功后关闭页面
 */
class UpdatePwdCallback extends ResponseCallback<BaseRespOfInt> {

	private final SetPasswordActivity activity;

	UpdatePwdCallback(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRespOfInt response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (response != null && response.getRespInt() > 0) {
			Toast.makeText(activity, R.string.pwd_update_ok_old, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.pwd_update_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
