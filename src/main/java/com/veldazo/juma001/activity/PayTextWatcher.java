/*
 * TextWatcher whose constructor keeps nothing and whose three callbacks are empty, so attaching it
 * to an input changes nothing.
 */
package com.veldazo.juma001.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 下单页的文字监听；PayActivity 没有把它挂到任何输入上。
 */
class PayTextWatcher implements TextWatcher {

	PayTextWatcher(PayActivity activity) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
