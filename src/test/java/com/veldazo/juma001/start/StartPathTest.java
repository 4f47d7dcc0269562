/*
 * Starts the app as a launch would and checks where it ends up. On a first run that is the guide
 * and then login. After a WeChat login or with a stored token it is the main screen, and when the
 * server refuses a stored token it is login again. StartApp.launch begins the run, and settle is
 * used to get the screen the app has reached after its own routing, which each test then drives or
 * inspects. The first-launch setting and the saved token decide the route, so tests that are not
 * about the guide clear the setting first. The last tests check title-bar placement under the
 * status bar and that each bottom tab shows its page.
 */
package com.veldazo.juma001.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation.ActivityMonitor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.JuMaMain;
import com.veldazo.juma001.R;
import com.veldazo.juma001.StartApp;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DBDaoHelper;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.ui.activitys.GuideActivity;
import com.veldazo.juma001.ui.activitys.LoginActivity;
import com.veldazo.juma001.ui.activitys.MainActivity;
import com.veldazo.juma001.ui.activitys.SettingActivity;
import com.veldazo.juma001.ui.fragments.CommunityFragment;
import com.veldazo.juma001.ui.fragments.HomeFragment;
import com.veldazo.juma001.ui.fragments.MessageFragment;
import com.veldazo.juma001.ui.fragments.MineFragment;
import com.veldazo.juma001.utils.SettingHelper;
import com.veldazo.juma001.utils.UserTokenKeeper;
import com.veldazo.juma001.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

/** Issue 11: the app booted from the manifest's launcher, routing itself from screen to screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * The Robolectric application; settings, the token store and the province list are read
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /** Marks the first launch as past, as the splash does before it opens the guide. */
    private void notFirstLaunch() {
        new SettingHelper(app, "first_start_preference").putBooleanPrefenerce("first_start_preference_key", false);
    }

    @Test
    public void firstLaunchGoesFromSplashThroughGuideToLogin() {
        // Counts LoginActivity starts without blocking them (no stubbed result, block false), so
        // the number of login screens can be checked afterwards.
        ActivityMonitor logins = ShadowInstrumentation.getInstrumentation().addMonitor(LoginActivity.class.getName(), null, false);
        StartApp start = new StartApp().launch();
        Activity guide = start.settle();
        assertEquals(GuideActivity.class, guide.getClass());

        guide.findViewById(R.id.guide_enter).performClick();
        // The guide reports 111 as its result when it is entered.
        assertEquals(111, shadowOf(guide).getResultCode());
        assertEquals(LoginActivity.class, start.settle().getClass());

        // the splash started again under the guide: one login screen, and each province once
        assertEquals(1, logins.getHits());
        // The province list lives on the application object, so a second splash run must not
        // append it again; comparing its size with a HashSet of the same list catches any repeat.
        List<String> provinces = ((JuMaMain) app).options1Items;
        assertTrue(provinces.contains("广东省"));
        assertEquals(new HashSet<>(provinces).size(), provinces.size());
    }

    @Test
    public void weixinButtonLogsInToTheMainScreen() {
        // With the setting cleared, the first settled screen is the login screen, not the guide.
        notFirstLaunch();
        StartApp start = new StartApp().launch();
        start.settle().findViewById(R.id.login_weixin).performClick();
        assertEquals(MainActivity.class, start.settle().getClass());

        String token = UserTokenKeeper.readToken(app);
        // The token saved on the device is the one held in Constants after login.
        assertEquals(Constants.getAppToken(), token);
        // Asks the server who the token belongs to, so the cached and stored users can be compared
        // with that id.
        long id = TestServer.post(HttpConstant.GET_USER_INFO, new JSONObject())
                .getJSONObject("data").getJSONObject("user").getLongValue("id");
        assertEquals(id, (long) DataCenter.getInstance().getUser().getId());
        // The user is also written to the local database, with the nickname 聚吗用户 followed by the
        // id.
        assertEquals("聚吗用户" + id, DBDaoHelper.getInstance().getDaoSession().getUserDao().load(id).getNikeName());
    }

    @Test
    public void storedTokenLogsInByItselfOnTheHomeTab() {
        notFirstLaunch();
        // TestServer.login leaves the issued token in Constants; it is saved to the device and the
        // in-memory copy cleared, so only the stored token can log the app in.
        long id = TestServer.login("start-stored-token").getJSONObject("user").getLongValue("id");
        UserTokenKeeper.saveUserToken(app, Constants.getAppToken());
        Constants.setAppToken(null);

        Activity main = new StartApp().launch().settle();
        assertEquals(MainActivity.class, main.getClass());
        User user = DataCenter.getInstance().getUser();
        assertEquals(id, (long) user.getId());
        assertNotNull(DBDaoHelper.getInstance().getDaoSession().getUserDao().load(id));
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        // Index 0 is the home tab; its fragment must be resumed, not just created.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).isResumed());
    }

    /** Top of the view on the screen, in pixels. */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 1 of getLocationOnScreen is the y coordinate.
        return location[1];
    }

    @Test
    public void screensHaveNoActionBarAndTheirTitleBarsBelowTheStatusBar() {
        notFirstLaunch();
        TestServer.login("start-title-bars");
        UserTokenKeeper.saveUserToken(app, Constants.getAppToken());
        StartApp start = new StartApp().launch();
        Activity main = start.settle();
        int statusBar = Utils.getStatusBarHeight(main.getResources());
        // A zero height would let the position checks below pass without meaning anything.
        assertTrue(statusBar > 0);
        assertNull(main.getActionBar());
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab_bar);
        // Child 1 of the tab bar is the community tab; idling the main looper for a second lets
        // the page switch run before its header is measured.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The community header must not sit under the status bar.
        assertTrue(top(main.findViewById(R.id.community_all)) >= statusBar);

        // Child 3 is the mine tab, whose settings row opens SettingActivity.
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.mine_setting_layout).performClick();
        Activity settings = start.settle();
        assertEquals(SettingActivity.class, settings.getClass());
        assertNull(settings.getActionBar());
        // The settings title bar starts exactly at the bottom of the status bar.
        assertEquals(statusBar, top(settings.findViewById(R.id.title_back_imgview)));
    }

    @Test
    public void refusedTokenEndsOnTheLoginScreen() {
        notFirstLaunch();
        // A token the server never issued, so the automatic login is refused.
        UserTokenKeeper.saveUserToken(app, "token-never-issued");
        assertEquals(LoginActivity.class, new StartApp().launch().settle().getClass());
    }

    @Test
    public void eachTabOpens() {
        // the user the splash caches after its login
        DataCenter.getInstance().registerProxy(JSON.parseObject(TestServer.login("start-tabs").getString("user"), User.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab_bar);
        // The expected fragment class for each tab index, in tab-bar order.
        Class<?>[] pages = {HomeFragment.class, CommunityFragment.class, MessageFragment.class, MineFragment.class};
        int chosen = main.getResources().getColor(R.color.main_color);
        for (int i = 0; i < pages.length; i++) {
            tabs.getChildAt(i).performClick();
            // Runs the work the click posted before the pager and fragment are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed() && page.getView() != null);
            // The chosen tab's label takes main_color.
            assertEquals(chosen, ((TextView) tabs.getChildAt(i).findViewById(R.id.homeText)).getCurrentTextColor());
        }
    }
}
