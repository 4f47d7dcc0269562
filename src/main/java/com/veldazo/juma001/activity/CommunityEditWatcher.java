/*
 * Keeps CommunityEditActivity's countText equal to the post text's length after every edit; the
 * before and during hooks do nothing.
 */
package com.veldazo.juma001.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 发帖内容变化时更新字数。
 */
class CommunityEditWatcher implements TextWatcher {

	private final CommunityEditActivity activity;

	CommunityEditWatcher(CommunityEditActivity activity) {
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
		// length() counts UTF-16 chars, so an emoji outside the basic plane adds 2 to the count.
		activity.countText.setText(String.valueOf(s.length()));
	}
}
