/*
 * Retry on the coupon list's error page. With a network available, it hides the error page and
 * calls loadTickets; otherwise the click is ignored.
 */
package com.veldazo.juma001.activity;

import android.view.View;

import com.veldazo.juma001.util.NetworkUtil;

/**
 * 鲸币券列表网络错误页的重试：有网络时重新加载。
 */
class TicketNetRetryListener implements View.OnClickListener {

	private final CouponsActivity activity;

	TicketNetRetryListener(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.netErrorLayout.hide();
			activity.loadTickets();
		}
	}
}
