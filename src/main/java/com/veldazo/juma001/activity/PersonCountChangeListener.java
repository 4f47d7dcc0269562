/*
 * Recalculates PayActivity's price texts each time the person-count input changes, using the meal
 * from the launch intent and the bounds given at construction.
 */
package com.veldazo.juma001.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldazo.juma001.model.ReserveInfo;
import com.veldazo.juma001.model.ShopandMeal.Meal;

/**
 * 人数变了（在套餐的最少与最多人数之间）就按 onCreate 的算法重算原价、人数和应付金额。
 */
class PersonCountChangeListener implements TextWatcher {

	private final PayActivity activity;
	private final int min;
	private final int max;

	PersonCountChangeListener(PayActivity activity, int min, int max) {
		this.activity = activity;
		this.min = min;
		this.max = max;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int count = Integer.valueOf(s.toString());
		// Counts outside min..max, both ends inclusive, leave all texts unchanged.
		if (count < min || count > max) {
			return;
		}
		Meal meal = (Meal) activity.getIntent().getSerializableExtra(ReserveInfo.RESERVE_MEALINDEX);
		// ori_price is divided by 100 in integer math, so any fraction is dropped: 2550 becomes
		// 25.
		int price = meal.getOri_price() / 100;
		activity.originalTotalText.setText(String.format(activity.priceFormat, (float) (price * count)));
		activity.personCountLabel.setText(String.format(activity.personCountFormat, s.toString()));
		String pay;
		// For type "3", everyone pays and the coupon value is subtracted: price 25, 4 people and
		// coupon 10 give 90. Other types charge for count - 1 people, so 4 people pay 75.
		if (activity.getIntent().getStringExtra("type").equals("3")) {
			activity.totalAmount = price * count;
			pay = String.format(activity.priceFormat, activity.totalAmount - activity.couponValue);
		} else {
			pay = String.format(activity.priceFormat, (float) (price * (count - 1)));
		}
		activity.payAmountText.setText(pay);
		activity.payTotalText.setText(pay);
	}
}
