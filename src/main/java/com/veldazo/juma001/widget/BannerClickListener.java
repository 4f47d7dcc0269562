package com.veldazo.juma001.widget;

/**
 * Click listener type HomeBannerViewPager holds; the pager calls none of it.
 */
public interface BannerClickListener {
}
