/*
 * Runs the settings screen. The push toggle is saved in a PrefsStore and restored with a default
 * of on. The clear-cache row deletes the cache and blanks its size label. The common-problems row
 * opens a bundled HTML page in WebContentActivity. Logout clears the login preferences and closes
 * the screen. onCreate also adds up the internal and external cache sizes and shows the total in
 * the largest fitting unit. Analytics sessions follow onResume and onPause.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.util.CacheUtil;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.SettingItemLayout;
import com.veldazo.juma001.widget.SettingToggleItemLayout;

import java.math.BigDecimal;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private SettingToggleItemLayout pushToggleItem;
	private SettingItemLayout clearCacheItem;
	private SettingItemLayout commonProblemItem;
	private SettingItemLayout feedbackItem;
	private View logoutButton;

	private String getStringById(int id) {
		return getResources().getString(id);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Writes to the same store and key that onCreate reads, so the saved state survives
		// restarts.
		if (buttonView == pushToggleItem.getToggle()) {
			new PrefsStore(this, "setting_push_notification_toggle").putBoolean(
					"setting_push_notification_toggle_on_off", isChecked);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == pushToggleItem) {
			// Tapping the row flips the toggle, which fires onCheckedChanged and saves the new
			// state.
			pushToggleItem.getToggle().setChecked(!pushToggleItem.getToggle().isChecked());
			MobclickAgent.onEvent(this, "setting_push_message_toggle_click");
		} else if (v == clearCacheItem) {
			CacheUtil.clearCache(this);
			Toast.makeText(getBaseContext(), R.string.clear_cache_notice, Toast.LENGTH_SHORT).show();
			// The size label is blanked rather than recomputed after clearing.
			clearCacheItem.setValue("");
		} else if (v != feedbackItem) {
			if (v == logoutButton) {
				// When no one is logged in, logout does nothing and the screen stays open.
				if (UserSession.isLoggedIn(this)) {
					if (this != null) {
						new PrefsStore(this, "com_veldazo_juma001_login").clear(this);
					}
					finish();
				}

			} else if (v == commonProblemItem) {
				Intent intent = new Intent();
				intent.setClass(this, WebContentActivity.class);
				intent.putExtra("title", getStringById(R.string.setting_common_problem));
				intent.putExtra("type", "");
				intent.putExtra("content", "file:///android_asset/commonproblem.html");
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		setTitleText(getResources().getString(R.string.profile_setting));

		pushToggleItem = (SettingToggleItemLayout) findViewById(R.id.pushNotificationSettingItem);
		clearCacheItem = (SettingItemLayout) findViewById(R.id.clearCacheItem);
		feedbackItem = (SettingItemLayout) findViewById(R.id.feedbackItem);
		commonProblemItem = (SettingItemLayout) findViewById(R.id.common_problem_item);
		logoutButton = findViewById(R.id.signoff_button);

		pushToggleItem.setTitle(getStringById(R.string.setting_push_notification));
		clearCacheItem.setTitle(getStringById(R.string.setting_clear_cache));

		commonProblemItem.setTitle(getStringById(R.string.setting_common_problem));
		feedbackItem.setTitle(getStringById(R.string.setting_feedback));

		pushToggleItem.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		commonProblemItem.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		pushToggleItem.hideArrow();
		pushToggleItem.showToggle();
		// The listener is attached before setChecked, so restoring a stored value that differs
		// from the current state fires onCheckedChanged and writes the same value back.
		pushToggleItem.getToggle().setOnCheckedChangeListener(this);
		pushToggleItem.getToggle().setChecked(
				new PrefsStore(this, "setting_push_notification_toggle").getBoolean(
						"setting_push_notification_toggle_on_off", true));

		clearCacheItem.hideArrow();
		try {
			// Sizes are in bytes; the external cache counts only when storage is mounted.
			long cacheSize = CacheUtil.getFolderSize(getCacheDir());
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				cacheSize += CacheUtil.getFolderSize(getExternalCacheDir());
			}
			// Each step divides by 1024 until the value drops below 1. Under 1 KB it shows "0K".
			// For example, 1572864 bytes gives 1536 KB, then 1.5 MB; 1.5/1024 is below 1, so the
			// label is "1.50MB".
			double sizeKb = cacheSize / 1024.0;
			String sizeString = "";
			if (sizeKb < 1) {
				sizeString = "0K";
			} else {
				double sizeMb = sizeKb / 1024;
				if (sizeMb < 1) {
					// Going through Double.toString gives BigDecimal the double's shortest decimal
					// form before rounding half-up to 2 places.
					BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeKb));
					sizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
				} else {
					double sizeGb = sizeMb / 1024;
					if (sizeGb < 1) {
						BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeMb));
						sizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
					} else {
						double sizeTb = sizeGb / 1024;
						if (sizeTb < 1) {
							BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeGb));
							sizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
						} else {
							// Here the BigDecimal is built straight from the double's binary
							// value, not from its string form.
							BigDecimal bigDecimal = new BigDecimal(sizeTb);
							sizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
						}
					}
				}
			}
			clearCacheItem.setValue(sizeString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
