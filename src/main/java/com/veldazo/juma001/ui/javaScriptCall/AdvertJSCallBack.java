/*
 * Relays calls from a web page's script to the app by posting notifications through the Facade
 * singleton. Each bridge method maps to one message constant from MsgConstants, and some pass
 * along the id the page supplied. Every method returns nothing, so the page never gets a direct
 * reply; whatever listens for these notifications does the actual work.
 */
package com.veldazo.juma001.ui.javaScriptCall;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.widget.webview.HostJsScope;

public class AdvertJSCallBack extends HostJsScope{
    public AdvertJSCallBack(WebView webView) {
        super(webView);
    }
    @JavascriptInterface
    public static void loadActivityDetail(int bigmealId){
        Facade.getInstance().sendNotification(MsgConstants.BANNER_CALL_ACTIVITY,bigmealId);
    }
    @JavascriptInterface
    public static void shareAdvert(int bigmealId){
        Facade.getInstance().sendNotification(MsgConstants.BANNER_SHARE);
    }

    @JavascriptInterface
    public static void callSeckill(int activityId){
        Facade.getInstance().sendNotification(MsgConstants.BANNER_SECKILL,activityId);
    }
    @JavascriptInterface
    public static void requestSeckillData(){
        Facade.getInstance().sendNotification(MsgConstants.BANNER_SECKILL_REQUEST);
    }
}
