/*
 * Starts payment after an order submit on PayActivity: the response string is parsed as XML into a
 * map by PayActivity.parseXml.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfString;

import net.http.callback.ResponseCallback;

import java.util.Map;

/**
 * 订单已提交：respString 是微信下单返回的 xml，带交易单号时发起支付。
 */
class OrderSubmitCallback extends ResponseCallback<BaseRespOfString> {

	private final PayActivity activity;

	OrderSubmitCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRespOfString resp) {
		Map<String, String> order = resp == null ? null : PayActivity.parseXml(resp.getRespString());
		// A null response, a null map or a map without out_trade_no shows the failure toast;
		// otherwise the whole map goes to startPay.
		if (order == null || order.get("out_trade_no") == null) {
			Toast.makeText(activity, R.string.order_submit_failed_old, Toast.LENGTH_SHORT).show();
			return;
		}
		PayActivity.startPay(activity, order);
	}
}
