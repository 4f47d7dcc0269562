/*
 * Stands in for com.bigkoo.convenientbanner.CBViewHolderCreator (ConvenientBanner, which no registry
 * serves): makes a page holder for each banner page.
 */
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
