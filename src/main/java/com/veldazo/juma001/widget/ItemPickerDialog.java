package com.veldazo.juma001.widget;

import android.content.Context;
import android.view.View;

import com.veldazo.juma001.R;
import com.veldazo.juma001.wheelview.WheelDataAdapter;
import com.veldazo.juma001.wheelview.WheelView;

import java.util.Arrays;

/**
 * One wheel of texts (items, set before setCurrentItem) in a view of layout_item_picker; the
 * caller shows the view, e.g. in an ActionSheet.
 */
public class ItemPickerDialog {

	public String[] items;
	private final WheelView wheel;

	public ItemPickerDialog(Context context, View view) {
		wheel = (WheelView) view.findViewById(R.id.item_picker_wheel);
		// Integer division comes first: a height of 1920 gives 19 * 4 = 76.
		wheel.textSize = new WheelDataAdapter(context).getHeight() / 100 * 4;
	}

	/** Fills the wheel with items and turns it to this one. */
	public void setCurrentItem(String item) {
		// items has to be set before this call.
		wheel.setViewAdapter(WheelDataAdapter.of(items));
		// An item that isn't in items gives index -1.
		wheel.setCurrentItem(Arrays.asList(items).indexOf(item));
	}

	public String getCurrentItem() {
		// Reads from items as it is now, so it has to match what the wheel was given.
		return items[wheel.getCurrentItem()];
	}
}
