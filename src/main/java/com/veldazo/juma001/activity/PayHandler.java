/*
 * Main-thread Handler that turns a payment result message into the success or failure screen, then
 * closes PayActivity.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 支付结果：STATE_ONE 已付款，打开成功页；否则打开失败页。下单页随后关闭。
 */
class PayHandler extends Handler {

	private final PayActivity activity;

	PayHandler(PayActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only a msg.what equal to STATE_ONE opens the success screen; any other value opens the
		// failure screen.
		activity.startActivity(new Intent(activity, msg.what == activity.STATE_ONE
				? PayResultSuccessActivity.class : PayResultFailActivity.class));
		activity.finish();
	}
}
