package com.veldazo.juma001.wheelview;

/**
 * Hears the current item of a WheelView change.
 */
public interface OnWheelChangedListener {

	/**
	 * Only the new value is passed, not the old one.
	 */
	void onChanged(int newValue);
}
