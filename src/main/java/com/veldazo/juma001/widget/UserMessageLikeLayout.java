/*
 * Loads the praises the signed-in user received when the view is inflated and lists them. It shows
 * the empty hint when there are none. Unlike the comment page it has no click handling, does not
 * touch the host's loading dialog and shows no error panel.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.activity.UserMessageActivity;
import com.veldazo.juma001.model.Praise;
import com.veldazo.juma001.model.PraiseList;
import com.veldazo.juma001.util.DateFormatter;
import com.veldazo.juma001.util.UserSession;

import net.http.HttpClient;
import net.http.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心的“赞”页：别人对我的帖子的赞。只能在 UserMessageActivity 中使用。
 */
public class UserMessageLikeLayout extends LinearLayout {

	private final UserMessageActivity activity;
	private final List<Praise> praises = new ArrayList<Praise>();
	private final PraiseAdapter adapter = new PraiseAdapter();
	private TextView emptyText;

	public UserMessageLikeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast means this view works only inside UserMessageActivity.
		activity = (UserMessageActivity) context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		((ListView) findViewById(R.id.user_message_like_list_old)).setAdapter(adapter);
		emptyText = (TextView) findViewById(R.id.user_message_like_empty_old);
		// A request runs on each inflation.
		load();
	}

	/**
	 * 拉取我收到的赞。
	 */
	void load() {
		// The current user id from UserSession is put in place of {0}.
		String url = "https://203.0.113.10:8443/JumaServer/getmypraisemessagelist?userid={0}"
				.replace("{0}", String.valueOf(UserSession.getInstance(activity).getUserId()));
		HttpClient.with(activity).load(url).as(PraiseList.class).params(null)
				.callback(new ResponseCallback<PraiseList>() {
					@Override
					public void onResponse(PraiseList data) {
						// A null response leaves the list as it was and shows nothing.
						if (data == null) {
							return;
						}
						// The whole list is replaced, and a null praise list gives the empty hint.
						praises.clear();
						if (data.getPraiseList() != null) {
							praises.addAll(data.getPraiseList());
						}
						emptyText.setVisibility(praises.isEmpty() ? VISIBLE : GONE);
						adapter.notifyDataSetChanged();
					}
				});
	}

	private class PraiseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return praises.size();
		}

		@Override
		public Object getItem(int position) {
			return praises.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when given, else inflates the layout shared with the comment
			// page.
			View view = convertView != null ? convertView
					: LayoutInflater.from(activity).inflate(R.layout.item_user_message_old, parent, false);
			Praise praise = praises.get(position);
			ImageView avatar = (ImageView) view.findViewById(R.id.item_user_message_avatar_old);
			// The default picture is set first so a reused row shows no stale avatar.
			avatar.setImageResource(R.drawable.img_def_user);
			if (!TextUtils.isEmpty(praise.getHeadimageurl())) {
				HttpClient.with(activity).load(praise.getHeadimageurl()).asImage().into(avatar)
						.placeholder(R.drawable.img_def_user);
			}
			((TextView) view.findViewById(R.id.item_user_message_name_old)).setText(praise.getNikename() + " "
					+ activity.getString(R.string.msg_suffix_ec_request));
			((TextView) view.findViewById(R.id.item_user_message_content_old)).setText(praise.getContent());
			// The quoted-content line of the shared row layout has no use for a praise and is
			// hidden on every bind.
			view.findViewById(R.id.item_user_message_for_old).setVisibility(GONE);
			((TextView) view.findViewById(R.id.item_user_message_time_old))
					.setText(DateFormatter.formatDate(praise.getPraisetime()));
			return view;
		}
	}
}
