/*
 * Loads the signed-in user's comment messages when the view is inflated and shows them in a list.
 * It shows an empty hint when there are none, and shows the activity's network error panel with a
 * retry when the response is null. Tapping a row stores that message and starts InputActivity for
 * a result, so the hosting activity can read getSelectedMessage in its result handling. The host's
 * loadingDialog and networkErrorLayout fields are used directly.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.activity.InputActivity;
import com.veldazo.juma001.activity.UserMessageActivity;
import com.veldazo.juma001.model.CommentUserMessage;
import com.veldazo.juma001.model.CommentUserMessageList;
import com.veldazo.juma001.util.DateFormatter;
import com.veldazo.juma001.util.UserSession;

import net.http.HttpClient;
import net.http.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心的“评论”页：别人对我的帖子的评论和对我的回复。点一条消息回复它（InputActivity，
 * 请求码 7），被点的消息由 getSelectedMessage 取得。只能在 UserMessageActivity 中使用。
 */
public class UserMessageCommentLayout extends LinearLayout implements AdapterView.OnItemClickListener {

	/**
	 * The constructor casts the Context, so inflating this view under any other host throws
	 * ClassCastException.
	 */
	private final UserMessageActivity activity;
	/**
	 * Shared by the response callback and MessageAdapter; any change must be followed by
	 * notifyDataSetChanged.
	 */
	private final List<CommentUserMessage> messages = new ArrayList<CommentUserMessage>();
	private final MessageAdapter adapter = new MessageAdapter();
	private ListView listView;
	private TextView emptyText;
	/**
	 * Set on each tap and kept until the next tap.
	 */
	private CommentUserMessage selectedMessage;

	public UserMessageCommentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (UserMessageActivity) context;
	}

	public CommentUserMessage getSelectedMessage() {
		return selectedMessage;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after inflation finishes, so lookups happen here rather than in the
		// constructor.
		listView = (ListView) findViewById(R.id.user_message_comment_list_old);
		emptyText = (TextView) findViewById(R.id.user_message_comment_empty_old);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Every inflation starts a fresh request.
		load();
	}

	/**
	 * 拉取我的评论消息。
	 */
	void load() {
		// The current user id from UserSession is put in place of {0}.
		String url = "https://203.0.113.10:8443/JumaServer/getmymessagelist?userid={0}"
				.replace("{0}", String.valueOf(UserSession.getInstance(activity).getUserId()));
		HttpClient.with(activity).load(url).as(CommentUserMessageList.class).params(null)
				.callback(new ResponseCallback<CommentUserMessageList>() {
					@Override
					public void onResponse(CommentUserMessageList data) {
						// The host's loading dialog is closed before either branch, so it goes
						// away on failure too.
						if (activity.loadingDialog != null) {
							activity.loadingDialog.dismiss();
						}
						if (data == null) {
							// A null response keeps the old rows; the retry hides the panel and
							// runs load again.
							activity.networkErrorLayout.showWithRetry(new OnClickListener() {
								@Override
								public void onClick(View v) {
									activity.networkErrorLayout.hide();
									load();
								}
							});
							return;
						}
						// The whole list is replaced; a null message list leaves it empty, which
						// shows the empty hint.
						messages.clear();
						if (data.getMymessageList() != null) {
							messages.addAll(data.getMymessageList());
						}
						emptyText.setVisibility(messages.isEmpty() ? VISIBLE : GONE);
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position maps straight to the list index because the list adds no header rows here.
		selectedMessage = messages.get(position);
		// The host receives request code 7 with the "result_type" extra sent to InputActivity.
		activity.startActivityForResult(new Intent(activity, InputActivity.class).putExtra("result_type", "4"), 7);
	}

	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when there is one and inflates only otherwise.
			View view = convertView != null ? convertView
					: LayoutInflater.from(activity).inflate(R.layout.item_user_message_old, parent, false);
			CommentUserMessage message = messages.get(position);
			ImageView avatar = (ImageView) view.findViewById(R.id.item_user_message_avatar_old);
			// Reset first so a recycled row never keeps an earlier user's picture while loading or
			// when this URL is empty.
			avatar.setImageResource(R.drawable.img_def_user);
			if (!TextUtils.isEmpty(message.getHeadimageurl())) {
				HttpClient.with(activity).load(message.getHeadimageurl()).asImage().into(avatar)
						.placeholder(R.drawable.img_def_user);
			}
			((TextView) view.findViewById(R.id.item_user_message_name_old))
					.setText(message.getNikename() + " " + message.getMessage());
			((TextView) view.findViewById(R.id.item_user_message_content_old)).setText(message.getContent());
			((TextView) view.findViewById(R.id.item_user_message_for_old)).setText(message.getForcontent());
			((TextView) view.findViewById(R.id.item_user_message_time_old))
					.setText(DateFormatter.formatDate(message.getCreatetime()));
			return view;
		}
	}
}
