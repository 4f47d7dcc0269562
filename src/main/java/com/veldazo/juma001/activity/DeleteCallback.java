/*
 * Completes a post delete on AllArticaleActivity; any respInt above 0 counts as success.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfInt;

import net.http.callback.ResponseCallback;

/**
 * 删除帖子的结果：成功则从列表中去掉 selectedPosition 处的帖子。
 */
class DeleteCallback extends ResponseCallback<BaseRespOfInt> {

	private final AllArticaleActivity activity;

	DeleteCallback(AllArticaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRespOfInt data) {
		if (data != null && data.getRespInt() > 0) {
			// The row removed is selectedPosition as read when the answer arrives, so it must
			// still point at the deleted post; it is an int, so remove(int) drops by index.
			activity.articles.remove(activity.selectedPosition);
			activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, R.string.delete_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
