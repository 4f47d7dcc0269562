/*
 * Dialog offering online payment or reserve-only. init must be called before the button getters,
 * which return null until then, and callers attach their own listeners to the buttons.
 */
package com.veldazo.juma001.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;

import com.veldazo.juma001.R;

/**
 * 下单时的付款方式：确认键在线支付，取消键只预约、到店付款。
 */
class PayChoiceDialog extends Dialog {

	private Button confirmButton;
	private Button cancelButton;

	PayChoiceDialog(Context context) {
		super(context);
	}

	/**
	 * requestWindowFeature must come before setContentView, or the window rejects the feature
	 * request.
	 */
	void init() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_pay_choice_old);
		confirmButton = (Button) findViewById(R.id.pay_choice_confirm_old);
		cancelButton = (Button) findViewById(R.id.pay_choice_cancel_old);
	}

	Button getConfirmButton() {
		return confirmButton;
	}

	Button getCancelButton() {
		return cancelButton;
	}
}
