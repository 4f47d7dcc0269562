/*
 * Base for plain activities: construction names the MView after the concrete subclass and puts the
 * activity at the top of ActivityManager. onCreate then applies a tinted, translucent status bar
 * and asks AppAlertManager to show any pending alert. Subclasses get notifications by calling
 * setNotificationInterests and overriding addNotificationListener.
 */
package com.veldazo.juma001.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.veldazo.juma001.R;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.notification.patterns.MView;
import com.veldazo.juma001.ui.dialog.appAlert.AppAlertManager;
import com.veldazo.juma001.widget.sweetAlert.Alert;

/**
 * Base activity that registers itself with ActivityManager on construction and unregisters in
 * finish() (or in onDestroy when destroyed without it), and routes notifications through an MView
 * named after the subclass.
 */
public class AbstractActivity extends Activity {
	/**
	 * Created in setTranslucentStatus, or by getStatusBarHeight when that never ran, for example
	 * below API 19 or after cancelTranslucentStatus.
	 */
	SystemBarTintManager tintManager;
	/**
	 * Read only by setTranslucentStatus during onCreate, so cancelTranslucentStatus has effect
	 * only if called before super.onCreate.
	 */
	private boolean cancelStatus = false;
	/**
	 * A value of 0 tints the status bar with system_status_bar_color; any other resource id set
	 * before onCreate is used instead.
	 */
	private int toolbarColorId = 0;

	public int getStatusBarHeight() {
		if (tintManager == null) {
			tintManager = new SystemBarTintManager(this);
		}
		return tintManager.getConfig().getStatusBarHeight();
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

	public AbstractActivity() {
		// Field initializers run before this body, so mview already exists here, and getClass()
		// gives the runtime subclass rather than this base.
		mview.setMviewName(getClass().getSimpleName());
		ActivityManager.pushActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatus();
		AppAlertManager.noticeShowNextAlert();// 尝试显示弹出窗口
	}

	protected void setNotificationInterests(String[] list) {
		mview.setNotificationInterests(list);
		Facade.getInstance().registerMView(mview);
	}

	/**
	 * Empty hook: the MView passes each notification matching the registered interests here, and
	 * subclasses override it to react.
	 */
	protected void addNotificationListener(INotification notification) {

	}

	/**
	 * Returns the first child of the window's content frame, which is the view given to
	 * setContentView, or null if no content is set yet.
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
	public void finish() {
		// Cleanup runs before super.finish(), so isFinishing() is already true in onDestroy and
		// the same references are not released twice.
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
