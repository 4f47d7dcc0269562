/*
 * Loads the banner page in a web view, exposes the bridge object to the page and registers for the
 * four banner messages. Each message arrives in addNotificationListener, which moves it to the UI
 * thread; handleNotification then dispatches it by name.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.javaScriptCall.AdvertJSCallBack;
import com.veldazo.juma001.widget.JumaToast;
import com.veldazo.juma001.widget.webview.CustomWebView;

/**
 * 轮播图的活动页。extras："typeData" 为页面地址（以 http 开头的完整地址，或网页服务器上的路径），
 * "webviewType" 为网页类型。页面通过 AdvertJSCallBack 发来的 BANNER_* 消息在这里处理：
 * 打开活动对应的套餐、分享活动页、秒杀。
 */
public class AdvertActivity extends AbstractAppCompatActivity {

    /** 网页中桥接对象的名字 **/
    public static final String JS_NAME = "advert";

    CustomWebView webView;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_webview);
        ((TextView) findViewById(R.id.title_center_textview)).setText(getString(R.string.home_advert_title));

        String typeData = getIntent().getStringExtra("typeData");
        // A full address is used as given. Anything else, null included, is appended to the web
        // server address, so a missing extra yields that address followed by the text null.
        url = typeData != null && typeData.startsWith("http") ? typeData : HttpClient.getWebServerAddress() + typeData;

        webView = (CustomWebView) findViewById(R.id.webview);
        webView.setNativeBrowse(true);
        webView.setProgressBarShow(true);
        // The bridge is added before loadUrl so the page's scripts can reach it from the first
        // load.
        webView.addJavascriptInterface(new AdvertJSCallBack(webView), JS_NAME);
        webView.loadUrl(url);

        setNotificationInterests(new String[]{
                MsgConstants.BANNER_CALL_ACTIVITY,
                MsgConstants.BANNER_SHARE,
                MsgConstants.BANNER_SECKILL,
                MsgConstants.BANNER_SECKILL_REQUEST});
        attachSlide();
    }

    @Override
    protected void addNotificationListener(final INotification note) {
        // 网页的桥接调用来自 JS 线程，界面操作回到主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleNotification(note);
            }
        });
    }

    private void handleNotification(INotification note) {
        // Names are matched in order, and a message matching none of the branches is ignored.
        if (note.getName().equals(MsgConstants.BANNER_CALL_ACTIVITY)) {
            // 活动页上的套餐：打开该大餐的套餐页
            Intent intent = new Intent(this, MealShopListActivity.class);
            // The body is cast to Number and widened, so the page may send the id as any numeric
            // type; a body that is not a Number throws here.
            intent.putExtra("bigMealId", ((Number) note.getBody()).longValue());
            startActivity(intent);
        } else if (note.getName().equals(MsgConstants.BANNER_SHARE)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Shares the resolved page address rather than the raw extra.
            intent.putExtra(Intent.EXTRA_TEXT, url);
            // The chooser lets the user pick the target app each time.
            startActivity(Intent.createChooser(intent, getString(R.string.home_share_advert)));
        } else if (note.getName().equals(MsgConstants.BANNER_SECKILL)
                || note.getName().equals(MsgConstants.BANNER_SECKILL_REQUEST)) {
            // 服务器没有秒杀接口
            JumaToast.showText(this, getString(R.string.home_seckill_not_open), JumaToast.LENGTH_SHORT);
        }
    }

    public void titleBack(View view) {
        finish();
    }
}
