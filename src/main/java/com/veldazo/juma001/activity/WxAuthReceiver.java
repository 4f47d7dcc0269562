/*
 * Broadcast receiver held by SigninActivity. Any broadcast it receives ends sign-in through
 * finishWithSuccess, and the intent's contents are not read.
 */
package com.veldazo.juma001.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信授权登录完成的广播：登录页面返回成功并关闭
 */
class WxAuthReceiver extends BroadcastReceiver {

	private final SigninActivity activity;

	WxAuthReceiver(SigninActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SigninActivity.finishWithSuccess(activity);
	}
}
