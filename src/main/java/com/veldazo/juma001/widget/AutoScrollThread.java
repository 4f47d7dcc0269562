package com.veldazo.juma001.widget;

/**
 * Asks a HomeBannerViewPager's handler for the next page every interval while autoPlay is on.
 */
class AutoScrollThread extends Thread {

    private final HomeBannerViewPager pager;

    AutoScrollThread(HomeBannerViewPager pager) {
        this.pager = pager;
        // A daemon thread does not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        // autoPlay is checked only after each sleep, so turning it off stops the thread within one
        // interval.
        while (pager.autoPlay) {
            try {
                Thread.sleep(pager.interval);
            } catch (InterruptedException e) {
                return;
            }
            // The page turns through the main-thread handler, since views can't be changed from
            // this thread.
            pager.bannerHandler.sendEmptyMessage(0);
        }
    }
}
