package com.veldazo.juma001.wheelview;

import android.content.Context;

/**
 * Data of the older screens' wheels: the person counts 1 to 20, the screen height (which sets
 * the wheels' text size), and WheelAdapters over numbers or any texts.
 */
public class WheelDataAdapter {

	private final Context context;

	public WheelDataAdapter(Context context) {
		this.context = context;
	}

	public String[] getItems() {
		// Builds a new array of "1" to "20" on each call.
		return numbers(1, 20);
	}

	public int getHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** count numbers from first, as texts. */
	public static String[] numbers(int first, int count) {
		// A negative count throws NegativeArraySizeException.
		String[] items = new String[count];
		for (int i = 0; i < count; i++) {
			items[i] = String.valueOf(first + i);
		}
		return items;
	}

	/**
	 * The adapter keeps this array itself, so later changes to it show on the wheel.
	 */
	public static WheelAdapter of(final String[] items) {
		return new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return items.length;
			}

			@Override
			public String getItem(int index) {
				// An index out of range gives null, as WheelAdapter allows.
				return index >= 0 && index < items.length ? items[index] : null;
			}

			@Override
			public int getMaximumLength() {
				return 0;
			}
		};
	}
}
