/*
 * Handles the reply sent from the message centre. A returned Comment with reply content shows the
 * success toast. A null Comment, or one without reply content, shows the send_comment_failed
 * toast.
 */
package com.veldazo.juma001.activity;

import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.Comment;

import net.http.callback.ResponseCallback;

/**
 * 在消息中心回复的结果。
 */
class ReplyCallback extends ResponseCallback<Comment> {

	private final UserMessageActivity activity;

	ReplyCallback(UserMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Comment data) {
		if (data != null && data.getReplycontent() != null) {
			Toast.makeText(activity, R.string.reply_success, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.send_comment_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
