/*
 * Retry for the party list error layout: without a network the tap does nothing; with one, it
 * hides the error, shows the loading dialog and calls loadParties.
 */
package com.veldazo.juma001.activity;

import android.view.View;

import com.veldazo.juma001.util.NetworkUtil;

/**
 * 我的聚会网络错误页的重试：有网络时重新加载。
 */
class PartyNetRetryListener implements View.OnClickListener {

	private final ContentActivity activity;

	PartyNetRetryListener(ContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.netErrorLayout.hide();
			activity.loadingDialog.show();
			activity.loadParties();
		}
	}
}
