/*
 * Fills the reserve page from one category's meals and restaurants. Meals are copied into mealList
 * and become rows in objectListLayout, each tagged with a MealTag holding its index; only the
 * first row is marked selected. Restaurants become rows in shop_list_holder, tagged with their
 * ObjectAndShop. The activity handles clicks on every row.
 */
package com.veldazo.juma001.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.ObjectAndShop;
import com.veldazo.juma001.model.ShopandMeal;

import net.http.callback.ResponseCallback;

/**
 * 一个分类的套餐和餐厅：套餐放进 objectListLayout（第一个选中），餐厅放进下面的餐厅列表。
 */
class ShopAndMealCallback extends ResponseCallback<ShopandMeal> {

	private final ReserveActivity activity;

	ShopAndMealCallback(ReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ShopandMeal data) {
		// The dialog is closed before the null check, so it is dismissed on failure too.
		activity.progressDialog.dismiss();
		if (data == null) {
			Toast.makeText(activity, R.string.load_failed_old, Toast.LENGTH_SHORT).show();
			return;
		}
		// Old meals and rows are cleared first, so a repeat call replaces the lists rather than
		// appending to them.
		activity.mealList.clear();
		if (data.getMealList() != null) {
			activity.mealList.addAll(data.getMealList());
		}
		activity.objectListLayout.removeAllViews();
		for (int i = 0; i < activity.mealList.size(); i++) {
			ShopandMeal.Meal meal = activity.mealList.get(i);
			// The price is divided by 100 before formatting, so 8800 becomes 88.
			View row = row(R.layout.item_reserve_meal_old, activity.objectListLayout, new MealTag(i),
					meal.getMealname(), activity.getString(R.string.reserve_meal_price_old, meal.getOri_price() / 100,
							meal.getCustomer_num_min(), meal.getCustomer_num_max()));
			row.findViewById(R.id.select_tag).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
		}
		activity.mealEntries = data.getShoplist();
		ViewGroup shops = (ViewGroup) activity.findViewById(R.id.shop_list_holder);
		shops.removeAllViews();
		if (activity.mealEntries != null) {
			for (ObjectAndShop shop : activity.mealEntries) {
				row(R.layout.item_reserve_shop_old, shops, shop, shop.getShopname(), shop.getAddress());
			}
		}
	}

	/** A row of the layout, its two texts in the layout's order, tagged and clickable. */
	private View row(int layout, ViewGroup parent, Object tag, String title, String detail) {
		// The layout's first two children must be TextViews: the first takes the title and the
		// second the detail.
		ViewGroup row = (ViewGroup) LayoutInflater.from(activity).inflate(layout, parent, false);
		((TextView) row.getChildAt(0)).setText(title);
		((TextView) row.getChildAt(1)).setText(detail);
		row.setTag(tag);
		row.setOnClickListener(activity);
		parent.addView(row);
		return row;
	}
}
