/*
 * Applies one page of the user's posts to AllArticaleActivity's shared state: the articles list,
 * pageIndex, lastId and the adapter. A null page shows the retry layout only when nothing is
 * loaded yet.
 */
package com.veldazo.juma001.activity;

import com.veldazo.juma001.adapter.ArticleAdapter;
import com.veldazo.juma001.model.Article;
import com.veldazo.juma001.model.ArticleList;

import net.http.callback.ResponseCallback;

import java.util.List;

/**
 * 我的帖子一页的结果：第 1 页替换列表，以后各页接在后面；拿到数据后允许再加载下一页。
 */
class ArticleListCallback extends ResponseCallback<ArticleList> {

	private final AllArticaleActivity activity;

	ArticleListCallback(AllArticaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ArticleList data) {
		activity.loadingDialog.dismiss();
		// A null result counts as failure; posts already on screen are kept, and the error layout
		// is not shown over them.
		if (data == null) {
			if (activity.articles.isEmpty()) {
				activity.errorLayout.showWithRetry(new RetryListener(activity));
			}
			return;
		}
		activity.errorLayout.hide();
		List<Article> page = data.getArticlelist();
		// Clearing only on page 1 lets a refresh replace the list while later pages append to it.
		if (activity.pageIndex == 1) {
			activity.articles.clear();
		}
		if (page != null && !page.isEmpty()) {
			activity.setArticleUserInfo(page);
			activity.articles.addAll(page);
			// lastId becomes the id of the last post on this page, and load-more is re-enabled
			// only when this page brought posts.
			activity.lastId = page.get(page.size() - 1).getId();
			AllArticaleActivity.enableLoadMore(activity);
		}
		// The adapter is made on the first result and reused afterwards, since it wraps the same
		// articles list.
		if (activity.adapter == null) {
			activity.adapter = new ArticleAdapter(activity, activity.articles);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
