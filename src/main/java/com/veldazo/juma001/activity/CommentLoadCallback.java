/*
 * Finishes loading on UserMessageActivity: it hides the loading dialog if one exists, and on a
 * null result shows the network error layout with a RetryListener. A non-null result is not read
 * here.
 */
package com.veldazo.juma001.activity;

import com.veldazo.juma001.model.Comment;

import net.http.callback.ResponseCallback;

/**
 * 消息加载完成：收起加载框；失败时显示网络错误页。
 */
class CommentLoadCallback extends ResponseCallback<Comment> {

	private final UserMessageActivity activity;

	CommentLoadCallback(UserMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Comment data) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (data == null) {
			activity.networkErrorLayout.showWithRetry(new RetryListener(activity));
		}
	}
}
