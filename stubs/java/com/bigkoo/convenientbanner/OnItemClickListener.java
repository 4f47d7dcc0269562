/*
 * Stands in for com.bigkoo.convenientbanner.OnItemClickListener (ConvenientBanner, which no registry
 * serves): hears a click on the banner page at a position.
 */
package com.bigkoo.convenientbanner;

public interface OnItemClickListener {
    void onItemClick(int position);
}
