/*
 * Drives the big meal pages. MealShopListActivity loads meal.html in a CustomWebView and exposes
 * MealJSCallBack, which the test calls where the page's script would. pageData fetches the same
 * meal data from the server with the bridge's current ids. Each check therefore sees what the page
 * would show. The flow runs from the page to ShopListActivity and back with a new shop, then to
 * PayActivity after a user is registered. A second test opens the page from
 * ParentMealJiaTingActivity's shop list.
 */
package com.veldazo.juma001.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.Meal;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.ui.activitys.MealShopListActivity;
import com.veldazo.juma001.ui.activitys.ParentMealJiaTingActivity;
import com.veldazo.juma001.ui.activitys.PayActivity;
import com.veldazo.juma001.ui.activitys.ShopListActivity;
import com.veldazo.juma001.ui.javaScriptCall.MealJSCallBack;
import com.veldazo.juma001.widget.webview.CustomWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import juma.server.HomeApi;

/** A big meal's page with its shops: switching shop, and buying, which opens the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class MealPageTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /**
     * Reads the whole response as UTF-8 text.
     */
    private static String get(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** What meal.html fetches, with the ids the bridge gives it. */
    private static JSONObject pageData(MealJSCallBack bridge) throws Exception {
        // The query uses the bridge's current bigMealId and shopId, so it follows any shop switch.
        return JSON.parseObject(get("http://" + TestServer.start() + HomeApi.MEAL_DATA
                + "?bigMealId=" + bridge.getBigMealId() + "&shopId=" + bridge.getShopId()));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void mealPageShowsItsShopsSwitchesShopAndOpensPayment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MealShopListActivity page = Robolectric.buildActivity(MealShopListActivity.class,
                new Intent(app, MealShopListActivity.class).putExtra("bigMealId", 1L)).setup().get();
        CustomWebView web = (CustomWebView) page.findViewById(R.id.webview);
        // The loaded page's source names the meal-data endpoint it fetches from.
        assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("meal-data"));
        MealJSCallBack bridge = (MealJSCallBack) shadowOf(web).getJavascriptInterface(MealShopListActivity.JS_NAME);
        JSONObject data = pageData(bridge);
        // Before any switch, the data is for 聚马南山店.
        assertEquals("聚马南山店", data.getJSONObject("shop").getString("name"));
        // what the page's script hands to the app
        bridge.setMealName(data.getJSONObject("meal").getString("name"));
        bridge.setShopsInfo(data.getString("shops"));
        // The meal name handed to the bridge becomes the activity's title.
        assertEquals("生日聚会套餐", text(page.getWindow().getDecorView(), R.id.title_center_textview));
        // After the shops info is handed over, the bridge reports shop 101.
        assertEquals("101", bridge.getShopId());

        // "切换其他店铺": the big meal's shops; choosing one closes the list and reloads the page
        bridge.callShopsList();
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.shop_list);
        // Big meal 1 has two shops.
        assertEquals(2, list.getChildCount());
        assertEquals("聚马福田店", text(list.getChildAt(1), R.id.name));
        list.getChildAt(1).performClick();
        assertTrue(shops.isFinishing());
        // Choosing the second shop finishes the list and reloads the web view with shopId 102.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("bigMealId=1&shopId=102"));
        data = pageData(bridge);
        assertEquals("聚马福田店", data.getJSONObject("shop").getString("name"));

        // "立即购买": the payment screen for that meal at that shop
        User user = JSON.parseObject(TestServer.login("meal-page").getString("user"), User.class);
        DataCenter.getInstance().registerProxy(user);
        bridge.callMealBuy(data.getString("meal"));
        Intent toPay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        // The pay intent carries the switched shop as an int and the meal parcelable from the
        // page's data, id 11.
        assertEquals(102, toPay.getIntExtra("shopId", 0));
        assertEquals(11, ((Meal) toPay.getParcelableExtra("mealInfo")).id);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        // The payment screen titles itself with the meal's name.
        assertEquals("生日聚会套餐", text(pay.getWindow().getDecorView(), R.id.title_center_textview));
        pay.finish();
        page.finish();
    }

    @Test
    public void aBigMealsShopsOpenItsPageAtTheChosenShop() {
        Application app = RuntimeEnvironment.getApplication();
        ParentMealJiaTingActivity shops = Robolectric.buildActivity(ParentMealJiaTingActivity.class,
                new Intent(app, ParentMealJiaTingActivity.class).putExtra("bigMealId", 2)).setup().get();
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.shop_recyclerview);
        // Shop rows load from the server; big meal 2 has two shops.
        TestServer.await(() -> list.getChildCount() == 2);
        assertEquals("聚马宝安店", text(list.getChildAt(1), R.id.item_shop_name_textview));
        // The second row's reserve button opens the meal page at that shop, id 103.
        list.getChildAt(1).findViewById(R.id.item_shop_reserve_btn).performClick();

        MealShopListActivity page = Robolectric.buildActivity(MealShopListActivity.class,
                shadowOf(shops).getNextStartedActivity()).setup().get();
        String url = shadowOf((CustomWebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page URL carries both the big meal and the chosen shop in its query.
        assertTrue(url, url.endsWith("/home/meal.html?bigMealId=2&shopId=103"));
        page.finish();
        shops.finish();
    }
}
