/*
 * Each page call becomes a Facade notification, except two reads: the user's points come from
 * DataCenter, and the goods text is served from this object. The one piece of state, the goods
 * text, belongs to each instance, so a page only reads back what was set through the same bridge
 * object.
 */
package com.veldazo.juma001.ui.javaScriptCall;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.widget.webview.HostJsScope;

/**
 * Mall page bridge; keeps the last chosen goods so the page can read them back as JSON text
 * (a bridge method hands a page only primitives and strings).
 */
public class MailJSCallBack extends HostJsScope{

    /**
     * Null until the page first calls setChooseGoods.
     */
    String goodsInfo;
    public MailJSCallBack(WebView webView) {
        super(webView);
    }
    @JavascriptInterface
    public int getIntegral(){
        return DataCenter.getInstance().getUser().getIntegral();
    }
    @JavascriptInterface
    public void setChooseGoods(String _goodsInfo){
        // The text is stored before the notification goes out, so it is already in place when any
        // listener runs.
        goodsInfo = _goodsInfo;
        Facade.getInstance().sendNotification(MsgConstants.MAIL_SET_CHOOSE_GOODS,_goodsInfo);
    }
    @JavascriptInterface
    public String getChooseGoodsInfo(){
        // Returns null if setChooseGoods has not yet been called on this instance.
        return goodsInfo;
    }
    @JavascriptInterface
    public void integralGoods(String goodsId){Facade.getInstance().sendNotification(MsgConstants.MAIL_INTEGAL_GOODS,goodsId);}
    @JavascriptInterface
    public void getIntegralRecords(){Facade.getInstance().sendNotification(MsgConstants.MAIL_INTEGAL_RECORDS);}
    @JavascriptInterface
    public void getIntegralDetail(){Facade.getInstance().sendNotification(MsgConstants.MAIL_INTEGAL_DETAIL);}
    @JavascriptInterface
    public void requestLottery(){Facade.getInstance().sendNotification(MsgConstants.MAIL_TURN_PICK);}

}
