/*
 * List adapter for the user's coupons, with one recycled row per TicketDetail showing name with
 * face value, expiry date and status. Item ids are list positions. The status TextView carries its
 * ticket as the tag, so code holding that view can reach the coupon.
 */
package com.veldazo.juma001.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.TicketDetail;
import com.veldazo.juma001.util.DateFormatter;

import java.util.List;

/**
 * 我的鲸币券：名称和面额、有效期、状态（状态文字的 tag 是这张券）。
 */
class TicketAdapter extends BaseAdapter {

	private final Context context;
	private final List<TicketDetail> tickets;

	TicketAdapter(Context context, List<TicketDetail> tickets) {
		this.context = context;
		this.tickets = tickets;
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_ticket_old, parent, false);
		}
		// The face value is divided by 100 before formatting, so 5000 gives 50.
		TicketDetail ticket = tickets.get(position);
		((TextView) view.findViewById(R.id.ticket_name_old)).setText(context.getString(R.string.ticket_money_old,
				ticket.getTypename(), ticket.getTicketmoney() / 100));
		((TextView) view.findViewById(R.id.ticket_time_old)).setText(context.getString(R.string.ticket_valid_old,
				DateFormatter.formatDate(ticket.getEndtime())));
		// The status code indexes ticket_status_old directly, so it must lie between 0 and the
		// array length minus one. For example, code 1 shows the array's second string.
		String[] statuses = context.getResources().getStringArray(R.array.ticket_status_old);
		TextView state = (TextView) view.findViewById(R.id.ticket_state);
		state.setText(statuses[ticket.getStatus()]);
		state.setTag(ticket);
		return view;
	}
}
