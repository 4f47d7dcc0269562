/*
 * Mirrors the phone field into SigninActivity.phoneNumber after every edit, so phoneNumber holds
 * the field's full current text, untrimmed; the other two hooks are empty.
 */
package com.veldazo.juma001.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 记录输入中的手机号
 */
class PhoneTextWatcher implements TextWatcher {

	private final SigninActivity activity;

	PhoneTextWatcher(SigninActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.phoneNumber = s.toString();
	}
}
