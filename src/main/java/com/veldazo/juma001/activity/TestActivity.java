/*
 * Shows the activity_test layout on top of BaseActivity's setup and does nothing else.
 */
package com.veldazo.juma001.activity;

import android.os.Bundle;

import com.veldazo.juma001.R;

public class TestActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}
}
