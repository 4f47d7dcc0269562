/*
 * Confirms the person-count picker: a click copies the picker's current item onto the order page's
 * person-count button, then closes the action sheet that holds the picker.
 */
package com.veldazo.juma001.activity;

import android.view.View;

import com.veldazo.juma001.widget.ActionSheet;
import com.veldazo.juma001.widget.ItemPickerDialog;

/**
 * 人数选择的确定：把选中的人数填到订单页。
 */
class PickerConfirmListener implements View.OnClickListener {

	private final OrderInfoActivity activity;
	private final ActionSheet sheet;
	private final ItemPickerDialog picker;

	PickerConfirmListener(OrderInfoActivity activity, ActionSheet sheet, ItemPickerDialog picker) {
		this.activity = activity;
		this.sheet = sheet;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		activity.personCountButton.setText(picker.getCurrentItem());
		sheet.dismiss();
	}
}
