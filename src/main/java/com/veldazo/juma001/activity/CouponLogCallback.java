/*
 * Shows an order's coupon log entries as plain TextView rows appended to OrderInfoActivity's
 * contentLayout; show is static so PayLogCallback can reuse it with its own list.
 */
package com.veldazo.juma001.activity;

import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.CouponLog;
import com.veldazo.juma001.model.CouponLogList;
import com.veldazo.juma001.util.DateFormatter;

import java.util.List;

import net.http.callback.ResponseCallback;

/**
 * 订单的餐位费记录，每条一行接在订单页下面（先去掉上次的）。
 */
class CouponLogCallback extends ResponseCallback<CouponLogList> {

	private final OrderInfoActivity activity;

	CouponLogCallback(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CouponLogList data) {
		if (data != null) {
			show(activity, data.getCouponloglist());
		}
	}

	/**
	 * Rows are recognised by their CouponLog tag, so other children of contentLayout are left
	 * alone, and calling show again replaces the old rows instead of doubling them.
	 */
	static void show(OrderInfoActivity activity, List<CouponLog> logs) {
		// Removing from the last child backwards keeps the indexes of children not yet visited
		// valid.
		for (int i = activity.contentLayout.getChildCount() - 1; i >= 0; i--) {
			if (activity.contentLayout.getChildAt(i).getTag() instanceof CouponLog) {
				activity.contentLayout.removeViewAt(i);
			}
		}
		// A null list only clears the old rows.
		if (logs == null) {
			return;
		}
		for (CouponLog log : logs) {
			TextView row = new TextView(activity);
			row.setText(activity.getString(R.string.coupon_log_old, DateFormatter.formatDate(log.getCreatetime()),
					log.getCouponnum(), log.getCoupon(), log.getAmount()));
			row.setTag(log);
			activity.contentLayout.addView(row);
		}
	}
}
