package com.veldazo.juma001.wheelview;

/**
 * Scroll listener type of WheelView; the wheel keeps a list of them but calls none.
 */
public interface OnWheelScrollListener {
}
