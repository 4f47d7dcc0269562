/*
 * Shows the strategy page in a CustomWebView. It uses the same layout and setup as the personal
 * tailor screen and differs only in its title string and page path. titleBack closes the screen.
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
 * 首页打开的聚马攻略页：网页来自网页服务器的 /home/strategy.html。
 */
public class HomeStrategyActivity extends AbstractAppCompatActivity {

    CustomWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_webview);
        ((TextView) findViewById(R.id.title_center_textview)).setText(getString(R.string.home_strategy_title));

        webView = (CustomWebView) findViewById(R.id.webview);
        webView.setNativeBrowse(true);
        webView.setProgressBarShow(true);
        // The server address is joined with the fixed path, and no query is added, so the page has
        // to get anything it needs from the server.
        webView.loadUrl(HttpClient.getWebServerAddress() + "/home/strategy.html");
        attachSlide();
    }

    public void titleBack(View view) {
        finish();
    }
}
