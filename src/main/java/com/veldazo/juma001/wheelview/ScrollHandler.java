package com.veldazo.juma001.wheelview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Steps a WheelView's fling (MESSAGE_SCROLL) or snap (MESSAGE_JUSTIFY) until its scroller ends.
 */
class ScrollHandler extends Handler {

	private final WheelView wheel;

	ScrollHandler(WheelView wheel) {
		// The handler runs on the main looper, so doScroll always runs on the UI thread.
		super(Looper.getMainLooper());
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		// Scroller positions are absolute, so only the change since the last message is applied.
		int delta = wheel.lastScrollOffset - currY;
		wheel.lastScrollOffset = currY;
		if (delta != 0) {
			wheel.doScroll(delta);
		}
		// The scroller may stop a pixel short of its end.
		if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			// The same message kind is sent again, so a fling stays a fling until its scroller
			// ends.
			sendEmptyMessage(msg.what);
		} else if (msg.what == wheel.MESSAGE_SCROLL) {
			// A finished fling still has to snap to an item.
			wheel.finishScrolling();
		} else {
			wheel.stopScrolling();
		}
	}
}
