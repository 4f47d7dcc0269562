/*
 * Reports the server's answer to a cancel-order request on OrderInfoActivity; only a non-null
 * result whose respInt is exactly 1 counts as success and closes the order screen.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.PartyFlagAndCouponList;

import net.http.callback.ResponseCallback;

/**
 * 取消订单的结果：respInt 为 1 时提示已取消并关闭订单页。
 */
class CancelOrderCallback extends ResponseCallback<PartyFlagAndCouponList> {

	private final OrderInfoActivity activity;

	CancelOrderCallback(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(PartyFlagAndCouponList data) {
		// A null result and any respInt other than 1, such as 0 or 2, both show the failure toast
		// and leave the screen open.
		if (data == null || data.getRespInt() != 1) {
			Toast.makeText(activity, R.string.order_cancel_failed_old, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(activity, R.string.order_cancelled_old, Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
