/*
 * Base for support FragmentActivity screens: construction names the MView after the subclass and
 * pushes the activity onto ActivityManager. Subclasses get notifications through
 * setNotificationInterests and addNotificationListener. getStatusBarHeight builds a tint manager
 * on demand to read the height.
 */
package com.veldazo.juma001.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.veldazo.juma001.R;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.notification.patterns.MView;
import com.veldazo.juma001.widget.sweetAlert.Alert;

/**
 * FragmentActivity base; it cleans up in onDestroy (the other activity bases in finish(), and in
 * onDestroy only when destroyed without it), and onCreate is not overridden here.
 */
public class AbstractFragmentActivity extends FragmentActivity {

	/**
	 * Created on demand by getStatusBarHeight when it is still null.
	 */
	SystemBarTintManager tintManager;
	private boolean cancelStatus = false;
	private int toolbarColorId = 0;

	/**
	 * Field initializers run before this body, so mview is already set when it is named.
	 */
	public AbstractFragmentActivity() {
		super();
		mview.setMviewName(getClass().getSimpleName());
		ActivityManager.pushActivity(this);
	}

	protected void setNotificationInterests(String[] list) {
		mview.setNotificationInterests(list);
		Facade.getInstance().registerMView(mview);
	}

	/**
	 * Empty hook: the MView hands each matching notification here, and subclasses override it to
	 * react.
	 */
	protected void addNotificationListener(INotification notification) {

	}

	/**
	 * Returns the first child of the content frame, the view given to setContentView, or null if
	 * none is set.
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

	public void setMview(MView mview) {
		this.mview = mview;
	}

	protected void removeFromMView() {
		mview.removeFromMView();
	}

	@Override
	protected void onDestroy() {
		// Doing this in onDestroy also covers destruction without finish().
		Alert.removeReferenceDialog(this);
		// The alert and stack references are released before super.onDestroy and the MView after
		// it. This happens once per destruction, whether or not finish() came first.
		ActivityManager.removeActivity(this);
		super.onDestroy();
		removeFromMView();
	}

	public int getToolbarColorId() {
		return toolbarColorId;
	}

	public void setToolbarColorId(int toolbarColorId) {
		this.toolbarColorId = toolbarColorId;
	}

	/**
	 * 取消沉浸模式
	 * */
	public void cancelTranslucentStatus() {
		cancelStatus = true;
	}
	
	@TargetApi(19)
	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= 19 && !cancelStatus) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			tintManager = new SystemBarTintManager(this);
			// enable status bar tint
			tintManager.setStatusBarTintEnabled(true);
			if (toolbarColorId == 0) {
				tintManager.setStatusBarTintResource(R.color.system_status_bar_color);
			} else {
				tintManager.setStatusBarTintResource(toolbarColorId);
			}
		}
	}

	/**
	 * Reuses the tint manager if present, otherwise creates one from this activity, and reads the
	 * height from its config.
	 */
	public int getStatusBarHeight() {
		if (tintManager == null) {
			tintManager = new SystemBarTintManager(this);
		}
		return tintManager.getConfig().getStatusBarHeight();
	}
}
