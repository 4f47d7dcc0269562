/*
 * Cancel button of PayChoiceDialog: calls PayActivity.submitReserve and does not dismiss the
 * dialog itself.
 */
package com.veldazo.juma001.activity;

import android.view.View;

/**
 * 只预约、到店付款：提交预约。
 */
class PaymentDialogCancelListener implements View.OnClickListener {

	private final PayActivity activity;

	PaymentDialogCancelListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitReserve();
	}
}
