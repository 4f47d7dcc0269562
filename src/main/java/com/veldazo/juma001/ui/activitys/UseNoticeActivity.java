/*
 * Shows a page from the app's assets in a CustomWebView with a progress bar, and closes when the
 * back view is clicked. Binding must come before the web view is configured and loaded in
 * onCreate, because webView stays null until then.
 */
package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.FileUtils;
import com.veldazo.juma001.widget.webview.CustomWebView;

import timber.log.Timber;

public class UseNoticeActivity extends AbstractAppCompatActivity {

    @Bind(R.id.webview)
    CustomWebView webView;

    @OnClick(R.id.back)
    void titleBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_notice);
        Timber.tag("juma001");

        ButterKnife.bind(this);

        webView.setNativeBrowse(true);
        webView.setProgressBarShow(true);
        webView.loadUrl(FileUtils.getAssetsResourceAbsolutePath("html/userprotocol.html"));
    }
}
