/*
 * A content header block: a web view for the article HTML, a header container with an icon and
 * title, and a footer container. onFinishInflate binds the views and configures the web view once,
 * so loadUrl must come after inflation. Callers add their own views to the header and footer
 * containers through the getters.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

public class ContentHeaderLayout extends LinearLayout {
    private WebView webView;
    private LinearLayout headerContainer;
    private ImageView icon;
    private TextView titleText;
    private LinearLayout footerContainer;

    public ContentHeaderLayout(Context context) {
        this(context, null);
    }

    public ContentHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentHeaderLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public final LinearLayout getHeaderContainer() {
        return headerContainer;
    }

    public final void setIcon(int resId) {
        this.icon.setImageResource(resId);
    }

    /**
     * Hands the URL straight to the web view; nothing here checks or changes it.
     */
    public final void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    public final LinearLayout getFooterContainer() {
        return footerContainer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        webView = (WebView) findViewById(R.id.view_artic_content_html);
        // Sets the text encoding used for pages that declare none.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Enables the web view's own zoom handling for the page.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 网页内容的宽度是否可大于WebView控件的宽度
        headerContainer = (LinearLayout) findViewById(R.id.view_articc_content_header_ctn);
        icon = (ImageView) findViewById(R.id.view_artic_content_head_icon);
        titleText = (TextView) findViewById(R.id.view_artic_content_head_title);
        footerContainer = (LinearLayout) findViewById(R.id.view_artic_content_footer_ctn);

    }

}
