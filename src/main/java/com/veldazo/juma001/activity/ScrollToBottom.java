/*
 * Runnable that scrolls the reserve page's scroll view all the way down, to where the restaurant
 * list sits.
 */
package com.veldazo.juma001.activity;

import android.view.View;

/**
 * 预约页滚到底部的餐厅列表。
 */
class ScrollToBottom implements Runnable {

	private final ReserveActivity activity;

	ScrollToBottom(ReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
