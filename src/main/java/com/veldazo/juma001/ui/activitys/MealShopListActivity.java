/*
 * Shows the set-meal web page for one big meal and one shop, and acts on messages posted by the
 * page's MealJSCallBack bridge. The two ids come from the intent, are given to the bridge and are
 * put in the page URL query. The shop id can change later, when the page reports its shop list or
 * another shop is picked, and each time the bridge is updated so the ids stay in step. Other
 * messages set the title, open the dialer, store or open the shop list, or parse a Meal and open
 * PayActivity.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Meal;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.javaScriptCall.MealJSCallBack;
import com.veldazo.juma001.widget.webview.CustomWebView;

/**
 * 大餐的套餐页（网页）。extras："bigMealId"（long），可选 "shopId"（店铺 id，int 或 long）。
 * 页面通过 MealJSCallBack 读取大餐和店铺 id，并发来 MEAL_DETAIL_* 消息：套餐名作为标题、
 * 拨打电话、该大餐的店铺列表、打开店铺列表、购买（打开下单页）。在店铺列表里选了别的店铺
 * （MEAL_DETAIL_OTHER_SHOP）后，按新店铺重新加载页面。
 */
public class MealShopListActivity extends AbstractAppCompatActivity {

    /** 套餐页在网页服务器上的路径 **/
    public static final String MEAL_PAGE = "/home/meal.html";
    /** 网页中桥接对象的名字 **/
    public static final String JS_NAME = "meal";

    CustomWebView webView;
    TextView mTitleCenterTextView;

    /**
     * Kept so that later shop id changes can be pushed to the bridge object the page reads.
     */
    private MealJSCallBack mealJSCallBack;
    private long bigMealId;
    /**
     * 0 means no shop was given. It is replaced by the first listed shop once the page sends its
     * list.
     */
    private long shopId;
    /**
     * 页面给出的店铺列表（JSON 数组），打开店铺列表时原样传过去。
     */
    private String shopsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_webview);
        mTitleCenterTextView = (TextView) findViewById(R.id.title_center_textview);
        mTitleCenterTextView.setText(getString(R.string.home_meal_title));

        // A missing bigMealId becomes 0.
        bigMealId = getIntent().getLongExtra("bigMealId", 0);
        // The extra is read as a plain Object so both int and long values work, since Bundle's
        // getLong returns the default for a stored int. An absent value, or one that is not a
        // Number, gives 0.
        Object shopIdExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("shopId");
        shopId = shopIdExtra instanceof Number ? ((Number) shopIdExtra).longValue() : 0;

        webView = (CustomWebView) findViewById(R.id.webview);
        webView.setNativeBrowse(true);
        webView.setProgressBarShow(true);
        mealJSCallBack = new MealJSCallBack(webView);
        // The bridge receives both ids before it is added and the page loads, so the page's first
        // reads see them.
        mealJSCallBack.setBigMealId(bigMealId);
        mealJSCallBack.setShopId(shopId);
        webView.addJavascriptInterface(mealJSCallBack, JS_NAME);
        loadMealPage();

        setNotificationInterests(new String[]{
                MsgConstants.MEAL_DETAIL_NAME,
                MsgConstants.MEAL_DETAIL_PHONE,
                MsgConstants.MEAL_DETAIL_PAY,
                MsgConstants.MEAL_DETAIL_SHOP_LIST,
                MsgConstants.MEAL_DETAIL_INIT_SHOP_LIST,
                MsgConstants.MEAL_DETAIL_OTHER_SHOP});
        attachSlide();
    }

    private void loadMealPage() {
        // Example: bigMealId 12 and shopId 0 load <server>/home/meal.html?bigMealId=12&shopId=0.
        webView.loadUrl(HttpClient.getWebServerAddress() + MEAL_PAGE + "?bigMealId=" + bigMealId + "&shopId=" + shopId);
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
        String name = note.getName();
        if (name.equals(MsgConstants.MEAL_DETAIL_NAME)) {
            mTitleCenterTextView.setText((String) note.getBody());
        } else if (name.equals(MsgConstants.MEAL_DETAIL_PHONE)) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + note.getBody())));
        } else if (name.equals(MsgConstants.MEAL_DETAIL_INIT_SHOP_LIST)) {
            // The raw JSON text is kept as sent so MEAL_DETAIL_SHOP_LIST can pass it on unchanged.
            shopsInfo = (String) note.getBody();
            // 没有指定店铺时，页面显示的是列表里的第一家
            JSONArray shops = JSON.parseArray(shopsInfo);
            // The shop is filled in only when none is set, so an id from the intent or an earlier
            // OTHER_SHOP is kept. Example: shopId 0 and a list starting with {"id":7} give shopId
            // 7.
            if (shopId == 0 && shops != null && shops.size() > 0) {
                shopId = shops.getJSONObject(0).getLongValue("id");
                mealJSCallBack.setShopId(shopId);
            }
        } else if (name.equals(MsgConstants.MEAL_DETAIL_SHOP_LIST)) {
            Intent intent = new Intent(this, ShopListActivity.class);
            intent.putExtra(Constants.INTENT_PARAM_SHOP_LIST_TYPE, 1);
            // shopsInfo is still null if the page has not yet sent MEAL_DETAIL_INIT_SHOP_LIST.
            intent.putExtra(Constants.INTENT_PARAM_SHOP_LIST_STRING, shopsInfo);
            startActivity(intent);
        } else if (name.equals(MsgConstants.MEAL_DETAIL_OTHER_SHOP)) {
            // The body must be a Number, otherwise the cast throws.
            shopId = ((Number) note.getBody()).longValue();
            mealJSCallBack.setShopId(shopId);
            // Reloading puts the new shopId into the URL query, matching the id just given to the
            // bridge.
            loadMealPage();
        } else if (name.equals(MsgConstants.MEAL_DETAIL_PAY)) {
            Meal meal = JSON.parseObject((String) note.getBody(), Meal.class);
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("mealInfo", meal);
            // PayActivity gets the shop id narrowed to int. The (int) cast keeps only the low 32
            // bits, so a value above Integer.MAX_VALUE comes out different.
            intent.putExtra("shopId", (int) shopId);
            startActivity(intent);
        }
    }

    public void titleBack(View view) {
        finish();
    }
}
