package com.veldazo.juma001.widget.webview;

import android.webkit.WebView;

/**
 * JS 桥接对象的基类：页面通过 addJavascriptInterface 调用子类中标了 @JavascriptInterface 的方法，
 * 子类可经由 mWebView 访问宿主 WebView。
 */
public class HostJsScope {

    /**
     * Set by the constructor. Subclasses reach the host WebView through it.
     */
    protected WebView mWebView;

    public HostJsScope(WebView webView) {
        mWebView = webView;
    }
}
