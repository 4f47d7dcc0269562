/*
 * Signs in with a phone number and password. The login button checks the number and password,
 * shows a loading dialog, and sends the login request, with the reply going to LoginCallback. The
 * forgot-password button opens RetrievePwdActivity; the agreement text and the close button both
 * finish the screen. onCreate colors the agreement text in two parts.
 */
package com.veldazo.juma001.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseResp;
import com.veldazo.juma001.util.DateFormatter;
import com.veldazo.juma001.widget.LoadingDialog;

import net.http.HttpClient;
import net.http.request.RequestBuilder;

import java.util.Map;

public class SigninAccountActivity extends Activity implements View.OnClickListener {

	private EditText accountEditText;
	private EditText passwordEditText;
	private Button loginButton;
	private Button forgotPasswordButton;
	private TextView agreementView;
	private TextView closeView;

	LoadingDialog progressDialog;

	@Override
	public void onClick(View v) {

		// Clicks on the two fields are registered but do nothing.
		if (v == accountEditText) {
		} else if (v == passwordEditText) {
		} else if (v == loginButton) {
			// Each failed check returns early, so no dialog is shown and no request is sent.
			if (accountEditText.getText().toString().isEmpty()) {
				Toast.makeText(getBaseContext(), R.string.common_notice_nophoneno, Toast.LENGTH_SHORT).show();
				return;
			} else if (!DateFormatter.isPhoneNumber(accountEditText.getText().toString())) {
				Toast.makeText(getBaseContext(), R.string.common_notice_phoneno_error, Toast.LENGTH_SHORT).show();
				return;
			} else if (passwordEditText.getText().toString().isEmpty()) {
				Toast.makeText(getBaseContext(), R.string.common_notice_nopassword, Toast.LENGTH_SHORT).show();
				return;
			}

			MobclickAgent.onEvent(this, "signin_byaccount_ok_click");

			// The dialog is shown before the request is dispatched.
			progressDialog = new LoadingDialog(this, "");
			progressDialog.show();
			LoginCallback responseCallback = new LoginCallback(this);
			RequestBuilder rb = HttpClient
					.with(this)
					.load("https://203.0.113.10:8443/AppServer/loginwithpwd?accountname={0}&pwd={1}"
							.replace("{0}", accountEditText.getText().toString())
							.replace("{1}", Uri.encode(passwordEditText.getText().toString())));
			rb.as(BaseResp.class).params((Map) null).execute(responseCallback);
		} else if (v == forgotPasswordButton) {
			startActivity(new Intent(this, RetrievePwdActivity.class));
		} else if (v == agreementView || v == closeView) {
			MobclickAgent.onEvent(this, "signin_byaccount_close_click");
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView, so the layout inflates with it.
		setTheme(android.R.style.Theme_Light_NoTitleBar);
		setContentView(R.layout.signin_byphone);
		accountEditText = (EditText) findViewById(R.id.account_edit_text);
		passwordEditText = (EditText) findViewById(R.id.signin_password_field);
		loginButton = (Button) findViewById(R.id.login_ok);
		forgotPasswordButton = (Button) findViewById(R.id.forget_password_btn);
		agreementView = (TextView) findViewById(R.id.signin_agreement);
		closeView = (TextView) findViewById(R.id.titleBarLeftText);
		accountEditText.setOnClickListener(this);
		passwordEditText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgotPasswordButton.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		// The first 5 characters get the theme color and the rest get the link color, so the text
		// must be at least 5 characters long or setSpan throws. A 12-character text is colored as
		// 0 to 5 and 5 to 12.
		SpannableString textSpan = new SpannableString(agreementView.getText().toString());
		textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_default)), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textSpan.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.signin_agreement_link_text_color)), 5,
				agreementView.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementView.setText(textSpan);
	}

}
