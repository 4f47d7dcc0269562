/*
 * Shows a screen with a timeline checkbox, which starts unchecked, and a back button handled by a
 * BackButtonListener built with this activity; the external storage path is read once when the
 * class loads.
 */
package com.veldazo.juma001.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.CheckBox;

import com.veldazo.juma001.R;

public class SendToWXActivity extends Activity {

	private static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

	private CheckBox checkBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendtowx);

		checkBox = (CheckBox) findViewById(R.id.isTimelineCb);
		checkBox.setChecked(false);

		findViewById(R.id.backBtn).setOnClickListener(new BackButtonListener(this));
	}

}
