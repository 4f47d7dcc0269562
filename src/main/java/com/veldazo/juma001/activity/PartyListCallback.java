/*
 * Applies one page of the user's parties to ContentActivity's shared state (the parties list,
 * page, lastId and adapter), merging pages the same way the post list does.
 */
package com.veldazo.juma001.activity;

import com.veldazo.juma001.adapter.PartyAdapter;
import com.veldazo.juma001.model.Party;
import com.veldazo.juma001.model.PartyList;

import net.http.callback.ResponseCallback;

import java.util.List;

/**
 * 我的聚会一页的结果：第 1 页替换列表，以后各页接在后面；拿到数据后允许再加载下一页。
 */
class PartyListCallback extends ResponseCallback<PartyList> {

	private final ContentActivity activity;

	PartyListCallback(ContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(PartyList data) {
		// loadingDialog may be null here, so it is checked before dismissing.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// On a null result, the error layout with a PartyNetRetryListener appears only if no
		// parties are shown yet.
		if (data == null) {
			if (activity.parties.isEmpty()) {
				activity.netErrorLayout.showError(new PartyNetRetryListener(activity));
			}
			return;
		}
		activity.netErrorLayout.hide();
		List<Party> page = data.getPartylist();
		// Page 1 replaces the list while later pages append; lastId becomes the id of the last
		// party on this page.
		if (activity.page == 1) {
			activity.parties.clear();
		}
		if (page != null && !page.isEmpty()) {
			activity.parties.addAll(page);
			activity.lastId = page.get(page.size() - 1).getId();
			ContentActivity.enableLoadMore(activity);
		}
		// The adapter is built once, on the first answer, and only notified after that.
		if (activity.adapter == null) {
			activity.adapter = new PartyAdapter(activity, activity.parties);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
