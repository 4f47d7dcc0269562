/*
 * Shows a splash layout, then either opens the guide on first launch or, on later launches, opens
 * the main screen after 1.5 seconds. The first-launch flag lives in a preference file and is set
 * to false before the guide starts, so the guide is shown only once. Coming back from the guide
 * with result 111 schedules the same delayed jump to the main screen; any other result leaves this
 * page open. Back presses are ignored because onBackPressed is empty.
 */
package com.veldazo.juma001.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.activitys.GuideActivity;
import com.veldazo.juma001.ui.activitys.MainActivity;
import com.veldazo.juma001.util.PrefsStore;

/**
 * 启动页面
 */
public class StartPageActivity extends Activity {
	
	private final String preferenceName = "first_start_preference";
	private final String preferenceKey = "first_start_preference_key";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 111) {
			// Waits 1500 ms, then finishes after starting the main screen so that back from there
			// does not return here.
			new Handler().postDelayed(new Runnable(){    
	            public void run() { 
	    			Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
	    			startActivity(intent);
	    			finish();
	            }
	         }, 1500);
		}
	}

	@Override
	public void onBackPressed() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_page);

		PrefsStore prefsStore = new PrefsStore(this, preferenceName);
		// A default of true means a missing key counts as the first launch.
		if (prefsStore.getBoolean(preferenceKey, true)) {//首次安装
			prefsStore.putBoolean(preferenceKey, false);
			Intent intent = new Intent(this, GuideActivity.class);
			startActivityForResult(intent, 110);
		}else{//非首次安装
			new Handler().postDelayed(new Runnable(){    
	            public void run() { 
	    			Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
	    			startActivity(intent);
	    			finish();
	            }
	         }, 1500);
		}
	}
}
