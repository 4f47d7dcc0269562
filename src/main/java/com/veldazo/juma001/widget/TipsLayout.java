package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A tip shown over a list; reset() puts it away when the list reloads.
 */
public class TipsLayout extends LinearLayout {

    public TipsLayout(Context context) {
        this(context, null);
    }

    public TipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        // GONE also frees the space the tip took.
        setVisibility(View.GONE);
    }
}
