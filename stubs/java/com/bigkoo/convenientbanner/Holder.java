/*
 * Stands in for the page holder of com.bigkoo.convenientbanner (ConvenientBanner, which no registry
 * serves): makes one banner page and fills it with the data at a position.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
