/*
 * Loads the coupon list result into CouponsActivity. The loading dialog always closes first. A
 * null result shows the network error page with a retry listener; otherwise the error page hides
 * and a new TicketAdapter is set.
 */
package com.veldazo.juma001.activity;

import com.veldazo.juma001.model.TicketDetail;
import com.veldazo.juma001.model.TicketDetailItem;

import net.http.callback.ResponseCallback;

import java.util.ArrayList;

/**
 * 我的鲸币券列表的结果；失败时显示网络错误页。
 */
class TicketDetailCallback extends ResponseCallback<TicketDetailItem> {

	private final CouponsActivity activity;

	TicketDetailCallback(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(TicketDetailItem data) {
		activity.loadingDialog.dismiss();
		if (data == null) {
			activity.netErrorLayout.showError(new TicketNetRetryListener(activity));
			return;
		}
		activity.netErrorLayout.hide();
		// A missing list becomes an empty one, so the adapter never reads null.
		activity.tickets = data.getTicketDetailList() == null ? new ArrayList<TicketDetail>()
				: data.getTicketDetailList();
		activity.adapter = new TicketAdapter(activity, activity.tickets);
		activity.listView.setAdapter(activity.adapter);
	}
}
