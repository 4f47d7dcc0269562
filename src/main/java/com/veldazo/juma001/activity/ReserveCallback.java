/*
 * Handles the reply to changing an order's reservation. The response string is the order number:
 * when present it goes straight to submitPayLog; when null or empty, a failure toast ends the
 * flow.
 */
package com.veldazo.juma001.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfString;

import net.http.callback.ResponseCallback;

/**
 * 订单的预约已修改：respString 是订单号，接着提交它的付款记录。
 */
class ReserveCallback extends ResponseCallback<BaseRespOfString> {

	private final OrderInfoActivity activity;

	ReserveCallback(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRespOfString resp) {
		if (resp == null || TextUtils.isEmpty(resp.getRespString())) {
			Toast.makeText(activity, R.string.order_submit_failed_old, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.submitPayLog(resp.getRespString());
	}
}
