/*
 * Confirm button of the date sheet: copies the wheel picker's current date into PayActivity's
 * dateText and closes the sheet; both the sheet and the picker come from the caller.
 */
package com.veldazo.juma001.activity;

import android.view.View;

import com.veldazo.juma001.widget.ActionSheet;
import com.veldazo.juma001.widget.WheelDatePopup;

/**
 * 日期选择器的确定：把选中的日期填到下单页。
 */
class DatePickCallback implements View.OnClickListener {

	private final PayActivity activity;
	private final ActionSheet sheet;
	private final WheelDatePopup picker;

	DatePickCallback(PayActivity activity, ActionSheet sheet, WheelDatePopup picker) {
		this.activity = activity;
		this.sheet = sheet;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		activity.dateText.setText(picker.getDate());
		sheet.dismiss();
	}
}
