/*
 * Base for support fragments: it keeps the inflated root view so that findViewById can search it.
 * It also names an MView after the subclass; once setNotificationInterests registers that MView
 * with the Facade, each notification goes to addNotificationListener. onDestroy unregisters the
 * MView after the normal fragment teardown.
 */
package com.veldazo.juma001.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.notification.patterns.MView;

public abstract class AbstractFragment extends Fragment {

	private View rootView;
	/**
	 * Only stored and returned here; nothing in this class sets it to true.
	 */
	private boolean isFirstLoad = false;

	public boolean isFirstLoad() {
		return isFirstLoad;
	}

	public void setIsFirstLoad(boolean isFirstLoad) {
		this.isFirstLoad = isFirstLoad;
	}

	public AbstractFragment() {
		super();
		mview.setMviewName(getClass().getSimpleName());
	}
	
	 /**
     * Hook for subclasses to reload their view; does nothing by default.
     */
    public void onReloadView() {
    	
    }

	protected void setNotificationInterests(String[] list) {
		mview.setNotificationInterests(list);
		Facade.getInstance().registerMView(mview);
	}

	protected void addNotificationListener(INotification notification) {

	}

	public View initializeContentView(LayoutInflater layoutInflater, int layoutId, ViewGroup viewGroup) {
		// With attachToRoot false, the view is not added to viewGroup, which only supplies layout
		// parameters; the inflated view is kept as rootView.
		rootView = layoutInflater.inflate(layoutId, viewGroup, false);
		return rootView;
	}
	
	/**
	 * Searches only rootView, so initializeContentView or setRootView must run first; before that
	 * rootView is null.
	 */
	protected View findViewById(int resourceId){
		return rootView.findViewById(resourceId);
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

	/** support-v4 r7's Fragment has no getContext(); the host activity is the context. */
	public Context getContext() {
		return getActivity();
	}

	public View getRootView() {
		return rootView;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	protected void removeFromMView() {
		mview.removeFromMView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so no notifications are delivered once the fragment is gone.
		removeFromMView();
	}
}
