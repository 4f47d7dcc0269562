/*
 * Shows the help page in a web view with native browsing and a progress bar, and finishes on the
 * title bar's back action.
 */
package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.widget.webview.CustomWebView;

/**
 * 帮助：显示网页服务器上的帮助页。
 */
public class HelpActivity extends AbstractAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ((TextView) findViewById(R.id.title_center_textview)).setText(R.string.mine_help_title);
        CustomWebView webView = (CustomWebView) findViewById(R.id.help_webview);
        webView.setNativeBrowse(true);
        webView.setProgressBarShow(true);
        // The path is appended to the web server address, so the page comes from whichever server
        // HttpClient reports.
        webView.loadUrl(HttpClient.getWebServerAddress() + "/mine/help.html");
        attachSlide();
    }

    public void titleBack(View view) {
        finish();
    }
}
