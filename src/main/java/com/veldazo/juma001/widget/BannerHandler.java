package com.veldazo.juma001.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns a HomeBannerViewPager to its next page, from the last back to the first.
 */
class BannerHandler extends Handler {

    private final HomeBannerViewPager pager;

    BannerHandler(HomeBannerViewPager pager) {
        super(Looper.getMainLooper());
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no adapter or no pages there is nothing to turn to, and the modulo below would
        // divide by zero.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            return;
        }
        // With 3 pages, page 2 goes back to page 0.
        int next = (pager.getCurrentItem() + 1) % pager.getAdapter().getCount();
        pager.setCurrentItem(next);
    }
}
