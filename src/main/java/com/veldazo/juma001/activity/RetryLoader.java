/*
 * Retry button on the reserve page's error view. With a network available, the activity is
 * recreated, which reloads the page; otherwise the click is ignored.
 */
package com.veldazo.juma001.activity;

import android.view.View;

import com.veldazo.juma001.util.NetworkUtil;

/**
 * 预约页网络错误页的重试：有网络时重新打开本页。
 */
class RetryLoader implements View.OnClickListener {

	private final ReserveActivity activity;

	RetryLoader(ReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.recreate();
		}
	}
}
