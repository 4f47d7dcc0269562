/*
 * Shows a toast for each outcome of a Weibo share that may first ask for authorization. Completion
 * shows success, a WeiboException shows the auth-failed string, and cancelling shows the cancelled
 * string. The Bundle and the exception details are not read.
 */
package com.veldazo.juma001.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.veldazo.juma001.R;

/**
 * 微博分享（需要时先授权）的结果提示。
 */
class WeiboShareAuthListener implements WeiboAuthListener {

	private final Activity activity;

	WeiboShareAuthListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		Toast.makeText(activity, R.string.weibosdk_toast_share_success_old, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_SHORT).show();
	}
}
