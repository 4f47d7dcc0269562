/*
 * Confirm button of PayChoiceDialog: dismisses the dialog first, then calls PayActivity.placeOrder
 * with the activity's own launch intent.
 */
package com.veldazo.juma001.activity;

import android.view.View;

/**
 * 在线支付：关掉选择框，提交订单。
 */
class PaymentDialogConfirmListener implements View.OnClickListener {

	private final PayActivity activity;
	private final PayChoiceDialog dialog;

	PaymentDialogConfirmListener(PayActivity activity, PayChoiceDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		PayActivity.placeOrder(activity, activity.getIntent());
	}
}
