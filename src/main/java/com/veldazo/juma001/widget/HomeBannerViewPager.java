/*
 * A banner pager that tells taps from swipes. It records where a touch goes down; when the finger
 * lifts less than 5 pixels away, it consumes the release itself instead of passing it to the
 * pager. An auto-scroll thread and a handler are both built with this pager, and startAutoScroll
 * starts the thread unless it is already running.
 */
package com.veldazo.juma001.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

@SuppressLint("HandlerLeak")
public class HomeBannerViewPager extends ViewPager {
	boolean autoPlay = true;
	int interval = 5000;
	int lastPosition = 0;
	// 按下时的坐标
	PointF downPoint = new PointF();

	BannerClickListener clickListener;
	private AutoScrollThread autoScrollThread = new AutoScrollThread(this);
	// 处理页面自动滚动的Handler
	Handler bannerHandler = new BannerHandler(this);

	public HomeBannerViewPager(Context context) {
		this(context, null);
	}

	public HomeBannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void startAutoScroll() {
		if (!autoScrollThread.isAlive()) autoScrollThread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downPoint.x = event.getX();
			downPoint.y = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (PointF.length(event.getX() - downPoint.x, event.getY()
					- downPoint.y) < 5) {
				getCurrentItem();
				getChildAt(getCurrentItem());
				return true;
			}
			break;
		}
		// Down events and swipes still reach the pager, so normal paging keeps working.
		return super.onTouchEvent(event);
	}
}
