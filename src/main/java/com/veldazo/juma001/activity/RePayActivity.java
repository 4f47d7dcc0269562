/*
 * Shows one party from My Parties, passed as a Serializable Party under the extra
 * repay_object_info. The page shows its title, status text, date, and a detail line with person
 * count and amount.
 */
package com.veldazo.juma001.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.adapter.PartyAdapter;
import com.veldazo.juma001.model.Party;
import com.veldazo.juma001.util.DateFormatter;

/**
 * 我的聚会中的一个聚会（extra "repay_object_info"，状态类型 "repay_object_type"）。
 */
public class RePayActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repay_old);
		setTitleRes(R.string.repay_title_old);
		// The extra must be present, because every following line reads from party. The amount is
		// divided by 100f before formatting, so 12550 is passed as 125.5.
		Party party = (Party) getIntent().getSerializableExtra("repay_object_info");
		((TextView) findViewById(R.id.repay_title_old)).setText(party.getObjectTitle());
		((TextView) findViewById(R.id.repay_status_old)).setText(PartyAdapter.statusOf(this, party));
		((TextView) findViewById(R.id.repay_time_old)).setText(DateFormatter.formatDate(party.getPreeattime()));
		((TextView) findViewById(R.id.repay_detail_old)).setText(
				getString(R.string.party_person_count_old, party.getPrepersonnum()) + "  "
						+ getString(R.string.party_amount_old, party.getAmount() / 100f));
	}
}
