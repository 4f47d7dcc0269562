/*
 * Feeds touch gestures to a WheelView: a drag moves the wheel at once through doScroll, a fling
 * seeds the wheel's scroller and posts a scroll message for the handler to step, and a new touch
 * halts any running fling or snap.
 */
package com.veldazo.juma001.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags and flings on a WheelView into scrolling.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

	private final WheelView wheel;

	GestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A touch stops a running fling or snap.
		if (wheel.isScrolling) {
			wheel.scroller.forceFinished(true);
			wheel.cancelAnimation();
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.startScrolling();
		wheel.doScroll((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// This is the wheel's absolute pixel position, so the handler can later scroll by its
		// change; for example, item 3 at height 40 with offset 10 gives 130.
		wheel.lastScrollOffset = wheel.currentItem * wheel.getItemHeight() + wheel.scrollOffset;
		int maxY = wheel.cyclic ? Integer.MAX_VALUE : wheel.adapter.getItemsCount() * wheel.getItemHeight();
		int minY = wheel.cyclic ? -maxY : 0;
		wheel.scroller.fling(0, wheel.lastScrollOffset, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		wheel.sendScrollMessage();
		return true;
	}
}
