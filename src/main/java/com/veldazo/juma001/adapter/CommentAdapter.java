/*
 * Adapter for an article's comments. Each row is one CommentItem: a top comment plus its replies,
 * which are inflated as child views under the row's reply container. Clicking opens the activity's
 * reply input with the container, the position and the target, passing 1 for a comment and 2 for a
 * reply. addComment and removeComment change the list and refresh it; showReply adds one reply to
 * a row already shown.
 */
package com.veldazo.juma001.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.veldazo.juma001.R;
import com.veldazo.juma001.activity.CommunityDetailsActivity;
import com.veldazo.juma001.model.Comment;
import com.veldazo.juma001.model.CommentItem;
import com.veldazo.juma001.util.DateFormatter;
import com.veldazo.juma001.widget.ArticleCommentItem;
import com.veldazo.juma001.widget.CommentItemChild;

import net.http.HttpClient;

import java.util.List;

/**
 * 帖子详情的评论列表：每条评论下列出它的回复。点评论回复评论者，点回复回复回复者。
 */
public class CommentAdapter extends BaseAdapter {

	private final List<CommentItem> items;
	private final CommunityDetailsActivity activity;

	public CommentAdapter(List<CommentItem> items, CommunityDetailsActivity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is an ArticleCommentItem; otherwise a fresh row is
		// inflated.
		final ArticleCommentItem row = convertView instanceof ArticleCommentItem ? (ArticleCommentItem) convertView
				: (ArticleCommentItem) LayoutInflater.from(activity).inflate(R.layout.item_artic_detail_comment,
						parent, false);
		CommentItem item = items.get(position);
		final Comment comment = item.getmComment();
		row.setPayload(item);
		row.setNameText(comment.getNikename());
		row.setContentText(comment.getCommentcontent());
		row.setTimeText(DateFormatter.formatDate(comment.getCommentcreatetime()));
		// Resetting the avatar first keeps a recycled row from showing the previous commenter's
		// picture.
		row.resetAvatar();
		if (!TextUtils.isEmpty(comment.getHeadimageurl())) {
			HttpClient.with(activity).load(comment.getHeadimageurl()).asImage().into(row.getAvatar())
					.placeholder(R.drawable.img_def_user);
		}
		// Replies are cleared before being added again, because a recycled row still holds the old
		// comment's replies.
		row.getReplyContainer().removeAllViews();
		for (Comment reply : item.getmComments()) {
			addReplyView(row.getReplyContainer(), position, reply);
		}
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showReplyInput(row.getReplyContainer(), position, comment, 1);
			}
		});
		return row;
	}

	private void addReplyView(final LinearLayout container, final int position, final Comment reply) {
		CommentItemChild child = (CommentItemChild) LayoutInflater.from(activity).inflate(
				R.layout.item_artic_detail_res_comment, container, false);
		child.setPayload(reply);
		String name = reply.getReplyname();
		// For example, replier A answering B gives A, then the reply_to_old text, then B and a
		// colon. With no target, the label is just A and a colon.
		if (!TextUtils.isEmpty(reply.getReplyforname())) {
			name = name + activity.getString(R.string.reply_to_old) + reply.getReplyforname();
		}
		child.setNameText(name + ":");
		child.setContentText(reply.getReplycontent());
		child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showReplyInput(container, position, reply, 2);
			}
		});
		container.addView(child);
	}

	/**
	 * 新发表的评论加在列表末尾。
	 */
	public void addComment(Comment comment) {
		CommentItem item = new CommentItem();
		item.setmComment(comment);
		items.add(item);
		notifyDataSetChanged();
	}

	/**
	 * 新发表的回复加到第 position 条评论下，并立即显示在它的回复区 commentLayout 里。
	 */
	public void showReply(LinearLayout commentLayout, int position, Comment reply) {
		// The reply is stored and drawn straight into commentLayout without notifyDataSetChanged.
		// For that reason, commentLayout must be the reply container of the row at position.
		items.get(position).getmComments().add(reply);
		addReplyView(commentLayout, position, reply);
	}

	public void removeComment(int position) {
		// Later positions shift down by one. Rows rebuilt on refresh get new click handlers that
		// use the new positions.
		items.remove(position);
		notifyDataSetChanged();
	}
}
