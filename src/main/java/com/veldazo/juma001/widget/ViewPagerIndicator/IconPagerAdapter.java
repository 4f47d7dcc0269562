package com.veldazo.juma001.widget.ViewPagerIndicator;

/**
 * Adapter contract for indicators that draw one icon per page; getCount must match the pager
 * adapter's page count.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
