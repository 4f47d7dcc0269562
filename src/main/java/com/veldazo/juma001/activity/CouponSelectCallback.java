/*
 * Checks a chosen coupon against a freshly fetched list before handing it back to the screen that
 * started CouponsActivity.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.TicketDetail;
import com.veldazo.juma001.model.TicketDetailItem;

import net.http.callback.ResponseCallback;

/**
 * 选券：在刚取回的列表里找到这张券，仍可使用（状态 1）就作为结果 2 带回（extra "TicketDetail"），
 * 否则提示不能使用。
 */
class CouponSelectCallback extends ResponseCallback<TicketDetailItem> {

	private final CouponsActivity activity;
	private final TicketDetail ticket;

	CouponSelectCallback(CouponsActivity activity, TicketDetail ticket) {
		this.activity = activity;
		this.ticket = ticket;
	}

	@Override
	public void onResponse(TicketDetailItem data) {
		activity.loadingDialog.dismiss();
		if (data != null && data.getTicketDetailList() != null) {
			for (TicketDetail fresh : data.getTicketDetailList()) {
				// Matching is by id equality, and the fresh copy is returned instead of the
				// passed-in ticket, so the caller gets the fields from the new list.
				if (fresh.getId().equals(ticket.getId()) && fresh.getStatus() == 1) {
					activity.setResult(2, new Intent().putExtra("TicketDetail", fresh));
					activity.finish();
					return;
				}
			}
		}
		// Reached when the result is null, the list is missing, the id is not found, or the match
		// has a status other than 1.
		Toast.makeText(activity, R.string.ticket_unusable_old, Toast.LENGTH_SHORT).show();
	}
}
