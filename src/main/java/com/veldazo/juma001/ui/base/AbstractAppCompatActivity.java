/*
 * AppCompat base activity: construction names the MView after the subclass and pushes the activity
 * onto ActivityManager. onCreate applies the tinted translucent status bar, and finish() or
 * onDestroy releases the alert, stack and MView references. It adds attachSlide for
 * swipe-to-close, and unlike the plain base it does not trigger a pending app alert on create.
 * Notifications reach a subclass only after setNotificationInterests registers the MView with the
 * Facade, which then hands each one to addNotificationListener.
 */
package com.veldazo.juma001.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.veldazo.juma001.R;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.notification.patterns.MView;
import com.veldazo.juma001.widget.sweetAlert.Alert;

public class AbstractAppCompatActivity extends AppCompatActivity {

	/**
	 * Set by setTranslucentStatus, or built on demand by getStatusBarHeight when still null.
	 */
	SystemBarTintManager tintManager;
	/**
	 * This flag and toolbarColorId are read only inside onCreate, so cancelTranslucentStatus and
	 * setToolbarColorId must be called before super.onCreate.
	 */
	private boolean cancelStatus = false;
	private int toolbarColorId = 0;

	/**
	 * Called by subclasses that want a swipe from the left edge to close the activity; primary and
	 * secondary both use main_color3, and the scrim stays transparent.
	 */
	protected void attachSlide() {
		int primary = getResources().getColor(R.color.main_color3);
		int secondary = getResources().getColor(R.color.main_color3);
		SlidrConfig config = new SlidrConfig.Builder().primaryColor(primary).secondaryColor(secondary).scrimColor(Color.TRANSPARENT).position(SlidrPosition.LEFT)
				.scrimStartAlpha(1f).velocityThreshold(2400).distanceThreshold(0.25f).edge(true).edgeSize(0.18f).build();
		Slidr.attach(this, config);
	}

	public int getToolbarColorId() {
		return toolbarColorId;
	}

	public void setToolbarColorId(int toolbarColorId) {
		this.toolbarColorId = toolbarColorId;
	}

	public AbstractAppCompatActivity() {
		super();
		mview.setMviewName(getClass().getSimpleName());
		// Registered at construction, before onCreate; removed in finish(), or in onDestroy when
		// the system destroys it without finish().
		ActivityManager.pushActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatus();
	}

	/**
	 * Reuses the tint manager if one exists, otherwise creates one from this activity, so the
	 * height is available even when translucency was skipped.
	 */
	public int getStatusBarHeight() {
		if (tintManager == null) {
			tintManager = new SystemBarTintManager(this);
		}
		return tintManager.getConfig().getStatusBarHeight();
	}

	@TargetApi(19)
	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= 19 && !cancelStatus) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			tintManager = new SystemBarTintManager(this);
			// enable status bar tint
			tintManager.setStatusBarTintEnabled(true);
			// For example, setToolbarColorId(R.color.x) before onCreate tints with R.color.x,
			// while the default 0 selects system_status_bar_color.
			if (toolbarColorId == 0) {
				tintManager.setStatusBarTintResource(R.color.system_status_bar_color);
			} else {
				tintManager.setStatusBarTintResource(toolbarColorId);
			}
		}
	}

	public void cancelTranslucentStatus() {
		cancelStatus = true;
	}

	protected void setNotificationInterests(String[] list) {
		mview.setNotificationInterests(list);
		Facade.getInstance().registerMView(mview);
	}

	/**
	 * Empty hook: the MView delivers each matching notification here, and subclasses override it.
	 */
	protected void addNotificationListener(INotification notification) {

	}

	/**
	 * Returns the view given to setContentView, the first child of the content frame, or null if
	 * there is none yet.
	 */
	protected static View getRootView(Activity context) {
		return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
	}

	private MView mview = new MView() {
		@Override
		public void handleNotification(INotification notification) {
			addNotificationListener(notification);
		}
	};

	public MView getMview() {
		return mview;
	}

	/**
	 * Call this before setNotificationInterests, so that the MView registered with the Facade is
	 * the same one removeFromMView later acts on.
	 */
	public void setMview(MView mview) {
		this.mview = mview;
	}

	protected void removeFromMView() {
		mview.removeFromMView();
	}

	@Override
	public void finish() {
		// Runs before super.finish() so that onDestroy, seeing isFinishing() true, skips the
		// duplicate cleanup.
		Alert.removeReferenceDialog(this);
		ActivityManager.removeActivity(this);
		removeFromMView();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// An activity the system destroys without finish(), as on rotation, is let go here too.
		if (!isFinishing()) {
			Alert.removeReferenceDialog(this);
			ActivityManager.removeActivity(this);
			removeFromMView();
		}
		super.onDestroy();
	}
}
