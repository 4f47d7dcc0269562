/*
 * Handles the reply to submitting a reservation from the pay page. A non-empty response string,
 * which is the order number, shows the success toast and finishes PayActivity. A null response or
 * an empty string shows the failure toast and keeps the page open.
 */
package com.veldazo.juma001.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfString;

import net.http.callback.ResponseCallback;

/**
 * 预约已提交：respString 是订单号，有就提示成功并关闭下单页。
 */
class ReserveSubmitCallback extends ResponseCallback<BaseRespOfString> {

	private final PayActivity activity;

	ReserveSubmitCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRespOfString resp) {
		if (resp == null || TextUtils.isEmpty(resp.getRespString())) {
			Toast.makeText(activity, R.string.order_submit_failed_old, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(activity, R.string.reserve_success_old, Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
