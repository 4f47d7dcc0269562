/*
 * Runnable that smooth-scrolls the reserve page to the meal row whose select_tag is visible.
 */
package com.veldazo.juma001.activity;

import android.view.View;

import com.veldazo.juma001.R;

/**
 * 预约页滚到选中的套餐。
 */
class ScrollToSelected implements Runnable {

	private final ReserveActivity activity;

	ScrollToSelected(ReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 0; i < activity.objectListLayout.getChildCount(); i++) {
			View row = activity.objectListLayout.getChildAt(i);
			if (row.findViewById(R.id.select_tag).getVisibility() == View.VISIBLE) {
				// Row tops are relative to objectListLayout, so the layout's own top is added. If
				// several rows are marked, the last one wins.
				activity.scrollView.smoothScrollTo(0, activity.objectListLayout.getTop() + row.getTop());
			}
		}
	}
}
