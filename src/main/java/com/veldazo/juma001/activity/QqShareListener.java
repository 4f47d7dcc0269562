/*
 * Shows a short toast for each way a QQ share can end: completed, failed or cancelled, each with
 * its own string. The response object and the UiError details are not read.
 */
package com.veldazo.juma001.activity;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.veldazo.juma001.R;

/**
 * QQ 分享的结果提示。
 */
class QqShareListener implements IUiListener {

	private final Activity activity;

	QqShareListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		Toast.makeText(activity, R.string.com_juma001_share_qq_complete, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(activity, R.string.com_juma001_share_qq_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, R.string.com_juma001_share_qq_cancel, Toast.LENGTH_SHORT).show();
	}
}
