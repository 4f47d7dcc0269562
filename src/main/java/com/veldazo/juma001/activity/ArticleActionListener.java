/*
 * Handles the menu for one of the user's posts: it turns the list row the menu was opened on into
 * an index into activity.articles, then opens or deletes that post.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;

import com.veldazo.juma001.widget.ActionSheetListener;

/**
 * 我的帖子的操作菜单：1 查看详情，2 删除。position 是列表中的位置（含列表头）。
 */
class ArticleActionListener implements ActionSheetListener {

	private final AllArticaleActivity activity;
	private final int position;

	ArticleActionListener(AllArticaleActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onItemClick(int which) {
		// The row position counts header views, so subtracting them gives the article index; with
		// one header, position 3 maps to articles.get(2).
		int index = position - activity.listView.getHeaderViewsCount();
		if (which == 1) {
			activity.startActivity(new Intent(activity, CommunityDetailsActivity.class)
					.putExtra("article_object", activity.articles.get(index)));
		} else if (which == 2) {
			AllArticaleActivity.deleteArticle(activity, index);
		}
	}
}
