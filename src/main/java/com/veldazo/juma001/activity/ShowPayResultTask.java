/*
 * Runnable that fills the pay success page with its two result strings and the trade number saved
 * under out_trade_no in the last_pay_name store. The trade number is empty when none is saved.
 */
package com.veldazo.juma001.activity;

import com.veldazo.juma001.R;
import com.veldazo.juma001.util.PrefsStore;

/**
 * 支付成功页稍后显示结果和记下的交易单号。
 */
class ShowPayResultTask implements Runnable {

	private final PayResultSuccessActivity activity;

	ShowPayResultTask(PayResultSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resultTextOne.setText(R.string.pay_success_old);
		activity.resultTextTwo.setText(R.string.pay_success_tip_old);
		activity.orderNoText.setText(new PrefsStore(activity, "last_pay_name").getString("out_trade_no", ""));
	}
}
