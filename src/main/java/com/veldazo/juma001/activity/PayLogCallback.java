/*
 * Handles the reply to a payment log submit on OrderInfoActivity: null shows the submit-failed
 * toast; otherwise it shows a toast naming orderId, then the coupon log list from the reply.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.PartyAndCouponList;

import net.http.callback.ResponseCallback;

/**
 * 付款记录已提交：提示订单已更新，显示新的餐位费记录。
 */
class PayLogCallback extends ResponseCallback<PartyAndCouponList> {

	private final OrderInfoActivity activity;
	private final String orderId;

	PayLogCallback(OrderInfoActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onResponse(PartyAndCouponList data) {
		if (data == null) {
			Toast.makeText(activity, R.string.order_submit_failed_old, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(activity, activity.getString(R.string.order_updated_old, orderId), Toast.LENGTH_SHORT).show();
		// Rows are redrawn through CouponLogCallback.show, which first drops the old coupon rows,
		// so the list is replaced, not extended.
		CouponLogCallback.show(activity, data.getCouponloglist());
	}
}
