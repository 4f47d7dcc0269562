/*
 * Shows the failed-payment screen with the trade number that PayActivity.startPay saved in the
 * "last_pay_name" preferences, or an empty string if none was saved. Its back button opens
 * ContentActivity.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.util.PrefsStore;

public class PayResultFailActivity extends BaseActivity implements View.OnClickListener{
	
	
	
	private TextView outTradeNoText;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay_result_fail);
		this.setTitleRes(R.string.pay_result);
		this.outTradeNoText = (TextView)findViewById(R.id.out_trade_no_text);
		this.backButton = (Button)this.findViewById(R.id.back_button);
		
		
		this.backButton.setOnClickListener(this);
		getIntent();
		// 读取存储的交易订单号
		this.outTradeNoText.setText(new PrefsStore(this, "last_pay_name").getString("out_trade_no", ""));
	}

	@Override
	public void onClick(View v) {
		if (v == this.backButton) {
			// 用户点击返回按钮，则返回到首页
			this.startActivity(new Intent(this,ContentActivity.class));
			// finish removes this screen, so pressing back from the home page does not return to
			// the failure result.
			this.finish();
		}
		
	}

}
