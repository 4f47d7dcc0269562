package com.veldazo.juma001.wheelview;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter {

	/**
	 * Indexes run from 0 to this count minus 1.
	 */
	int getItemsCount();

	/**
	 * Text of the item at index, or null.
	 */
	String getItem(int index);

	/**
	 * Length of the longest item text, or 0 to let the wheel measure the visible items.
	 */
	int getMaximumLength();
}
