/*
 * Lets a logged-in user set a new password. The input must be non-empty, at least 6 characters,
 * and typed identically in both fields. Then an update request is sent with the session user's
 * uuid, and a loading dialog is shown. The reply goes to one UpdatePwdCallback created with the
 * activity.
 */
package com.veldazo.juma001.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfInt;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.LoadingDialog;

import net.http.HttpClient;
import net.http.request.RequestBuilder;
import net.http.callback.ResponseCallback;

import java.util.Map;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText newPasswordEditText;
	private EditText confirmPasswordEditText;
	private Button submitButton;
	private TextView backButton;
	LoadingDialog progressDialog;

	/**
	 * Created once when the activity is constructed and reused for every submit.
	 */
	ResponseCallback<BaseRespOfInt> responseCallback = new UpdatePwdCallback(this);

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			if (newPasswordEditText.getText().toString().isEmpty()) {
				Toast.makeText(this, R.string.common_notice_nonewpassword, Toast.LENGTH_SHORT).show();
			} else if (newPasswordEditText.getText().toString().length() < 6) {
				Toast.makeText(this, R.string.common_notice_newpassword_error, Toast.LENGTH_SHORT).show();
			} else if (confirmPasswordEditText.getText().toString().isEmpty()) {
				Toast.makeText(this, R.string.common_notice_renopassword, Toast.LENGTH_SHORT).show();
			} else if (!newPasswordEditText.getText().toString()
					.equals(confirmPasswordEditText.getText().toString())) {
				Toast.makeText(this, R.string.common_notice_renopassword_error, Toast.LENGTH_SHORT).show();
			} else {
				String pendingPwd = newPasswordEditText.getText().toString();
				RequestBuilder rb = HttpClient
						.with(this)
						.load("https://203.0.113.10:8443/AppServer/updatepwd?jmuuid={0}&pwd={1}"
								.replace("{0}", UserSession.getUser(this).getUuid())
								.replace("{1}", Uri.encode(confirmPasswordEditText.getText().toString())));
				rb.as(BaseRespOfInt.class).params((Map) null).execute(responseCallback);
				// A new dialog is built on each submit, and prepare is called before show.
				progressDialog = new LoadingDialog(this, "");
				progressDialog.prepare();
				progressDialog.show();
			}
		} else if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alterpwd);

		newPasswordEditText = (EditText) findViewById(R.id.new_password);
		confirmPasswordEditText = (EditText) findViewById(R.id.confirm_password_field);
		submitButton = (Button) findViewById(R.id.set_pwd_ok_button);
		backButton = (TextView) findViewById(R.id.titleBarLeftText);

		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

}
