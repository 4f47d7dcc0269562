/*
 * Handles the reply to posting an article. The loading dialog closes first. A returned article
 * with an id counts as posted: the result is set to RESULT_OK and the editor closes. Anything else
 * shows a failure toast and leaves the editor open.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.Article;

import net.http.callback.ResponseCallback;

/**
 * 发帖的结果：成功则关闭编辑页，失败则提示并留在编辑页。
 */
class PostArticleCallback extends ResponseCallback<Article> {

	private final CommunityEditActivity activity;

	PostArticleCallback(CommunityEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Article article) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (article != null && article.getArticleid() != null) {
			Toast.makeText(activity, R.string.post_article_ok_old, Toast.LENGTH_SHORT).show();
			activity.setResult(CommunityEditActivity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.post_article_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}
