/*
 * Sixty-second resend countdown for the sign-in code button, ticking every second. Each tick
 * disables the button and shows the seconds left; when it finishes, the button is re-enabled with
 * the get-code label.
 */
package com.veldazo.juma001.activity;

import android.os.CountDownTimer;

import com.veldazo.juma001.R;

/**
 * 验证码重发倒计时：60秒内获取验证码按键不可用，并显示剩余秒数
 */
class SigninCodeTimer extends CountDownTimer {

	private final SigninActivity activity;

	SigninCodeTimer(SigninActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setEnabled(false);
		activity.sendCodeButton.setText(activity.getString(R.string.signin_code_countdown_old, millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setText(R.string.signin_code_get_old);
	}
}
