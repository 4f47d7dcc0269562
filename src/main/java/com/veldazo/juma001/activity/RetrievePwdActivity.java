/*
 * Resets a password by phone in two steps. The send-code button checks the phone number and
 * requests an SMS code, with the reply going to SendSmsCallback. The submit button checks phone,
 * code and new password in that order, then calls the reset endpoint, with the reply going to
 * ResetPwdCallback. Each failed check shows a toast and stops there.
 */
package com.veldazo.juma001.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfInt;
import com.veldazo.juma001.util.DateFormatter;

import net.http.HttpClient;
import net.http.request.RequestBuilder;

import java.util.Map;

public class RetrievePwdActivity extends BaseActivity implements View.OnClickListener {

	private TextView backButton;

	private EditText phoneEditText;
	private EditText codeEditText;
	private EditText newPasswordEditText;

	Button sendCodeButton;
	private Button submitButton;

	CountDownTimer sendCodeTimer = new SendCodeTimer(this);
	String pendingPhone;

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			MobclickAgent.onEvent(this, "signin_retsetpwd_close_click");
			finish();
		} else if (v == sendCodeButton) {
			// An empty number is reported first, then a number that fails
			// DateFormatter.isPhoneNumber; only a number that passes both reaches the request.
			if (phoneEditText.getText().toString().isEmpty()) {
				Toast.makeText(getBaseContext(), R.string.common_notice_nophoneno, Toast.LENGTH_SHORT).show();
			} else if (!DateFormatter.isPhoneNumber(phoneEditText.getText().toString())) {
				Toast.makeText(getBaseContext(), R.string.common_notice_phoneno_error, Toast.LENGTH_SHORT).show();
			} else {
				if (!phoneEditText.getText().toString().isEmpty()) {
					MobclickAgent.onEvent(this, "signin_retsetpwd_code_click");
					String phoneStr = phoneEditText.getText().toString();
					SendSmsCallback responseCallback = new SendSmsCallback(this);
					// The typed phone number replaces the {0} placeholder in the query.
					RequestBuilder rb = HttpClient
							.with(this)
							.load("https://203.0.113.10:8443/AppServer/sendsms?phonenum={0}"
									.replace("{0}", phoneStr));
					rb.as(BaseRespOfInt.class).params((Map) null).execute(responseCallback);
					// Returns once the request has been dispatched, so nothing else runs for this
					// click.
					return;
				} else {
					Toast.makeText(getBaseContext(), R.string.common_notice_nocode, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (v == submitButton) {
			// Checks run in a fixed order (phone, code, password, length), and only the first
			// failure is shown.
			if (phoneEditText.getText().toString().isEmpty()) {
				Toast.makeText(getBaseContext(), R.string.common_notice_nophoneno, Toast.LENGTH_SHORT).show();
			} else if (codeEditText.getText().toString().isEmpty()) {
				Toast.makeText(getBaseContext(), R.string.common_notice_nocode, Toast.LENGTH_SHORT).show();
			} else {
				if (newPasswordEditText.getText().toString().isEmpty()) {
					Toast.makeText(getBaseContext(), R.string.common_notice_nopassword, Toast.LENGTH_SHORT)
							.show();
				} else {
					// A length of 6 or less is rejected, so at least 7 characters are needed:
					// "abcdef" fails and "abcdefg" passes.
					if (newPasswordEditText.getText().toString().length() <= 6) {
						Toast.makeText(getBaseContext(), R.string.common_notice_newpassword_error,
								Toast.LENGTH_SHORT).show();
					} else {
						MobclickAgent.onEvent(this, "signin_retsetpwd_ok_click");
						// 验证码由服务器校验
						HttpClient.with(this)
								.load("https://203.0.113.10:8443/AppServer/resetpwd?phonenum={0}&code={1}&pwd={2}"
										.replace("{0}", phoneEditText.getText().toString())
										.replace("{1}", Uri.encode(codeEditText.getText().toString()))
										.replace("{2}", Uri.encode(newPasswordEditText.getText().toString())))
								.as(BaseRespOfInt.class).params((Map) null).execute(new ResetPwdCallback(this));
					}
				}
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrieve_pwd);

		backButton = (TextView) findViewById(R.id.titleBarLeftText);

		phoneEditText = (EditText) findViewById(R.id.phone_num_field);
		codeEditText = (EditText) findViewById(R.id.identify_code_field);
		newPasswordEditText = (EditText) findViewById(R.id.new_pwd_field);

		sendCodeButton = (Button) findViewById(R.id.send_code_button);
		submitButton = (Button) findViewById(R.id.resetpwd_ok_button);

		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
}
