/*
 * Lists parties as rows showing the title, a status text, a formatted time, and a head count with
 * an amount. The status text comes from statusOf, which other code can also call. It is set both
 * as the text and as the tag of the status view, so a click handler can read the status from the
 * view. The row id is the party's id, not its position.
 */
package com.veldazo.juma001.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.Party;
import com.veldazo.juma001.util.DateFormatter;

import java.util.List;

/**
 * 我的聚会列表。状态文字取自 content_status（下标为聚会的 flag），同时作为状态控件的 tag，
 * 供点击时判断状态。
 */
public class PartyAdapter extends BaseAdapter {

	private final Context context;
	private final List<Party> parties;

	public PartyAdapter(Context context, List<Party> parties) {
		this.context = context;
		this.parties = parties;
	}

	@Override
	public int getCount() {
		return parties.size();
	}

	@Override
	public Object getItem(int position) {
		return parties.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the party itself, so two parties with the same id share a row id.
		return parties.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_party_old, parent, false);
		Party party = parties.get(position);
		((TextView) view.findViewById(R.id.party_page_title_old)).setText(party.getObjectTitle());
		String status = statusOf(context, party);
		TextView statusView = (TextView) view.findViewById(R.id.party_page_status);
		statusView.setText(status);
		// The tag holds the same text as the label, so code that reads the tag gets the localized
		// status string, not the flag.
		statusView.setTag(status);
		((TextView) view.findViewById(R.id.party_page_time_old))
				.setText(DateFormatter.formatDate(party.getPreeattime()));
		((TextView) view.findViewById(R.id.party_page_detail_old)).setText(
				context.getString(R.string.party_person_count_old, party.getPrepersonnum()) + "  "
						+ context.getString(R.string.party_amount_old, party.getAmount() / 100f));
		return view;
	}

	/**
	 * 聚会状态的文字：content_status 中下标为 flag 的一项，flag 无效时为空。
	 */
	public static String statusOf(Context context, Party party) {
		// The array is read on every call, once per bound row.
		String[] statuses = context.getResources().getStringArray(R.array.content_status);
		try {
			// parseInt throws NumberFormatException for a null flag as well as for a non-number,
			// so both cases end in "".
			int flag = Integer.parseInt(party.getFlag());
			// A flag of "2" gives statuses[2]; a flag of "-1", or one equal to or beyond the array
			// length, gives "".
			return flag >= 0 && flag < statuses.length ? statuses[flag] : "";
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
