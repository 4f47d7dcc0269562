/*
 * Bridges a meal detail page to the app. Page actions such as phoning, buying, listing shops and
 * naming the meal are each turned into a Facade notification that carries the page's string. The
 * page also reads back a shop id and a meal id, which native code sets beforehand through the two
 * setters. Those setters carry no JavascriptInterface annotation, so script cannot call them.
 */
package com.veldazo.juma001.ui.javaScriptCall;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.widget.webview.HostJsScope;

public class MealJSCallBack extends HostJsScope {
    public MealJSCallBack(WebView webView) {
        super(webView);
    }
    /**
     * Both ids are static, so they are shared by every instance and keep the last value set by any
     * of them; before any setter runs they are 0.
     */
    static long shopId;
    static long bigMealId;

    @JavascriptInterface
    public void callPhone(String phoneNum){
        Facade.getInstance().sendNotification(MsgConstants.MEAL_DETAIL_PHONE,phoneNum);
    }
    @JavascriptInterface
    public void callMealBuy(String mealInfo){
        Facade.getInstance().sendNotification(MsgConstants.MEAL_DETAIL_PAY,mealInfo);
    }
    @JavascriptInterface
    public void callShopsList(){
        Facade.getInstance().sendNotification(MsgConstants.MEAL_DETAIL_SHOP_LIST);
    }
    @JavascriptInterface
    public void setShopsInfo(String info){
        Facade.getInstance().sendNotification(MsgConstants.MEAL_DETAIL_INIT_SHOP_LIST,info);

    }
    @JavascriptInterface
    public void setMealName(String name){
        Facade.getInstance().sendNotification(MsgConstants.MEAL_DETAIL_NAME,name);
    }
    @JavascriptInterface
    public String getBigMealId(){
        // Sent back as decimal text, so the page receives every digit, for example
        // "9007199254740993", which a JavaScript number cannot hold exactly.
        return Long.toString(bigMealId);
    }
    @JavascriptInterface
    public String getShopId(){
        // Returns "0" if setShopId has never been called.
        return Long.toString(shopId);
    }

    public void setShopId(long _shopId){
        shopId = _shopId;
    }
    public void setBigMealId(long _bigMealId){
        bigMealId = _bigMealId;
    }
}
