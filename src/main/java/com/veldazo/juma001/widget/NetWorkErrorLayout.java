/*
 * A panel inflated from its own layout that starts hidden. showWithRetry makes the whole panel
 * clickable with the given listener and shows it. hide puts it away; hide does not clear the click
 * listener.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.veldazo.juma001.R;

/**
 * "No network" panel, hidden until shown; a tap on it runs the retry listener.
 */
public class NetWorkErrorLayout extends LinearLayout {

    public NetWorkErrorLayout(Context context) {
        this(context, null);
    }

    public NetWorkErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the layout's views as children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_network_error_old, this, true);
        setVisibility(View.GONE);
    }

    public void showWithRetry(View.OnClickListener retryListener) {
        // Each call replaces the previous listener on the whole panel.
        setOnClickListener(retryListener);
        setVisibility(View.VISIBLE);
    }

    public void showError(View.OnClickListener retryListener) {
        showWithRetry(retryListener);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
