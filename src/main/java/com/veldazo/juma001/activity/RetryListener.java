/*
 * Retry button on the network error page, for either the article list or the message centre. Each
 * constructor sets only its own field and leaves the other null.
 */
package com.veldazo.juma001.activity;

import android.view.View;

import com.veldazo.juma001.util.NetworkUtil;

/**
 * 网络错误页的重试：有网络时重新加载。
 */
class RetryListener implements View.OnClickListener {

	private AllArticaleActivity articleActivity;
	private UserMessageActivity messageActivity;

	RetryListener(AllArticaleActivity activity) {
		this.articleActivity = activity;
	}

	RetryListener(UserMessageActivity activity) {
		this.messageActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no network the click does nothing, and the error page stays. The message centre
		// retries by recreating the whole activity.
		if (articleActivity != null && NetworkUtil.isNetworkAvailable(articleActivity)) {
			articleActivity.errorLayout.hide();
			articleActivity.loadingDialog.show();
			articleActivity.loadArticleList();
		} else if (messageActivity != null && NetworkUtil.isNetworkAvailable(messageActivity)) {
			messageActivity.recreate();
		}
	}
}
