/*
 * Click listener that closes the SendToWXActivity it was built for, whatever view it is attached
 * to.
 */
package com.veldazo.juma001.activity;

import android.view.View;

/**
 * 返回按键：关闭页面
 */
class BackButtonListener implements View.OnClickListener {

	private final SendToWXActivity activity;

	BackButtonListener(SendToWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
