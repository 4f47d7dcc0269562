/*
 * Sets up a WebView with JavaScript on and UTF-8 as the default text encoding, and decides for
 * each link whether to load it here or hand it to another app. It can also show a thin loading bar
 * along its top edge. setProgressBarShow creates and removes that bar, and the chrome client
 * updates it as pages load.
 */
package com.veldazo.juma001.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 应用内网页：开启 JS，可选在顶部显示加载进度条；nativeBrowse 为 true 时页面内的链接在本控件中打开，
 * 否则交给系统浏览器。
 */
public class CustomWebView extends WebView {

    private boolean nativeBrowse = false;
    private ProgressBar progressBar;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (nativeBrowse) {
                    // Returning false lets the WebView load the URL itself.
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the activity start even when the view's context is not an
                // Activity; returning true then keeps the WebView from loading the link.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // At 100 the load is done and the bar hides; the next load shows it again.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setNativeBrowse(boolean nativeBrowse) {
        this.nativeBrowse = nativeBrowse;
    }

    public void setProgressBarShow(boolean show) {
        if (show) {
            if (progressBar == null) {
                // Created once and then reused; the horizontal style with a maximum of 100 matches
                // the 0 to 100 values onProgressChanged reports.
                progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(100);
                // This is 3 dp in pixels, for example 6 px at density 2.
                int height = (int) (3 * getResources().getDisplayMetrics().density);
                // WebView lays out its children with AbsoluteLayout parameters, which place the
                // bar at x 0, y 0 across the full width.
                addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
            }
        } else if (progressBar != null) {
            removeView(progressBar);
            // Clearing the field stops progress updates and makes a later show build a new bar.
            progressBar = null;
        }
    }
}
