/*
 * Runs MainActivity as it opens after a login: the user from the test server's login is registered
 * with DataCenter first. The first test waits for the home tab's data from the server, stored in
 * the views and in the database. It then follows a banner into AdvertActivity and calls that
 * page's JavaScript bridge directly, and checks which meal items open a meal page and which only
 * show a toast. The second test swaps one tab's images in the tab bar.
 */
package com.veldazo.juma001.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DBDaoHelper;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.ui.activitys.AdvertActivity;
import com.veldazo.juma001.ui.activitys.MainActivity;
import com.veldazo.juma001.ui.activitys.MealShopListActivity;
import com.veldazo.juma001.ui.javaScriptCall.AdvertJSCallBack;
import com.veldazo.juma001.widget.pageviewer.CustomViewerpage;
import com.veldazo.juma001.widget.webview.CustomWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The home tab: the server's banners, themes and meals; a banner opens its page, a meal its meal page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /**
     * Reads a TextView's text from anywhere in the activity's view tree.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsTheServersBannersAndMealsAndOpensThem() throws Exception {
        // the main screen as the app opens it after a login; home is its first tab
        DataCenter.getInstance().registerProxy(JSON.parseObject(TestServer.login("home-tab").getString("user"), User.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_fragment_meal_list);
        // Three separate loads finish at different times, so one wait covers the meal list, the
        // theme title and the stored banners together.
        TestServer.await(() -> list.getAdapter().getItemCount() == 5 && text(main, R.id.title1).length() > 0
                && DBDaoHelper.getInstance().getDaoSession().getBannerDao().count() == 3);
        assertEquals("激情四射", text(main, R.id.title1));
        assertEquals("一家人，一桌菜", text(main, R.id.subtitle2));
        assertEquals(4, DBDaoHelper.getInstance().getDaoSession().getBigmealDao().count());

        // the banner: one page per server banner; the first is a web page
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.convenientBanner);
        // The pager sits as the first child of the banner's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        // Robolectric records the intent without starting the activity, and getNextStartedActivity
        // removes it from the queue.
        Intent toAdvert = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertActivity.class.getName(), toAdvert.getComponent().getClassName());
        assertEquals(Constants.WEBVIEW_TYPE_BANNER, toAdvert.getIntExtra("webviewType", 0));

        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class, toAdvert).setup().get();
        CustomWebView web = (CustomWebView) advert.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is served by the test server, at the address TestServer.start() returns.
        assertEquals("http://" + TestServer.start() + "/home/advert.html", url);
        // Fetching the URL over HTTP shows the server really serves the page's content.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("生日聚会，寿星免单"));
        // the page's "立即预订" (a Robolectric WebView runs no JS)
        ((AdvertJSCallBack) shadowOf(web).getJavascriptInterface(AdvertActivity.JS_NAME)).loadActivityDetail(1);
        Intent toMeal = shadowOf(advert).getNextStartedActivity();
        assertEquals(MealShopListActivity.class.getName(), toMeal.getComponent().getClassName());
        // The bridge call's argument becomes the meal page's bigMealId.
        assertEquals(1L, toMeal.getLongExtra("bigMealId", 0));
        advert.finish();

        // meals: open ones first by orderby; the closed one only says so
        list.getChildAt(2).performClick();
        // The third list item opens big meal 2.
        assertEquals(2L, shadowOf(main).getNextStartedActivity().getLongExtra("bigMealId", 0));
        list.getChildAt(4).performClick();
        // Earlier intents have already been taken from the queue, so null here means the closed
        // meal started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("主题暂未开启", ShadowToast.getTextOfLatestToast());
        main.finish();
    }

    @Test
    public void aTabGivenNewImagesShowsThemAndKeepsItsLabel() {
        DataCenter.getInstance().registerProxy(JSON.parseObject(TestServer.login("home-tab").getString("user"), User.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView normal = new ImageView(main);
        normal.setBackgroundResource(R.drawable.tab_message_normal);
        ImageView chosen = new ImageView(main);
        chosen.setBackgroundResource(R.drawable.tab_message_chosen);
        ((CustomViewerpage) main.findViewById(R.id.main_viewpager)).replaceImage(1, normal, chosen);

        ViewGroup tab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1);
        // isShown needs the view attached and every ancestor visible, so both images now sit in
        // the visible tab.
        assertTrue(normal.isShown());
        assertTrue(chosen.isShown());
        // The label is the community string, so index 1 is the community tab and replacing images
        // leaves its text alone.
        assertEquals(main.getString(R.string.main_tab_community), ((TextView) tab.findViewById(R.id.homeText)).getText().toString());
        main.finish();
    }
}
