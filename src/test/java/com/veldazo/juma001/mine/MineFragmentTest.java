/*
 * Drives the main screen's fourth tab under Robolectric against the test server, whose user
 * records the tests fill in before sign-in and read back afterwards. mineTab signs a server user
 * in through the start screen, opens the tab and drains the main looper; text then reads from that
 * tab's own fragment view. One test checks the shown figures, one the album upload of a new head
 * image, and one only the image address helper.
 */
package com.veldazo.juma001.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.ui.activitys.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 10: the mine tab shows the user's figures and replaces the head image. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the two screen tests each make a fresh server user, so
        // neither depends on the other's records.
        TestServer.startClass();
    }

    /** The main screen the start screen opens for this user, turned to the mine tab. */
    private static MainActivity mineTab(JSONObject user) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MineTestSupport.signIn(user)).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A text on the mine page (the community tab's list items reuse some of its ids). */
    private static String text(MainActivity main, int id) {
        // Reads through the pager adapter's item 3 rather than main.findViewById, which could find
        // a community list item that reuses the same id.
        Fragment mine = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter()).getItem(3);
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUsersFiguresFromTheServer() {
        // The figures are written into the server's user record before sign-in, so the tab can
        // only show them if it loads them from the server.
        JSONObject user = MineTestSupport.newUser();
        user.put("nikeName", "马小聚");
        user.put("vita", "爱吃火锅");
        user.put("integral", 260);
        user.put("level", 3);

        MainActivity main = mineTab(user);
        assertEquals("马小聚", text(main, R.id.mine_nikename_textview));
        assertEquals("爱吃火锅", text(main, R.id.vita));
        assertEquals("260", text(main, R.id.integral));
        assertEquals("3", text(main, R.id.level));
    }

    @Test
    public void avatarUploadReplacesTheHeadImage() {
        JSONObject user = MineTestSupport.newUser();
        MainActivity main = mineTab(user);

        main.findViewById(R.id.mine_photo_imgview).performClick();
        MineTestSupport.pickFromAlbum(main);
        // The album pick opens the crop view; completeTransparent then confirms it and starts the
        // upload.
        assertEquals(View.VISIBLE, main.findViewById(R.id.personal_layout_2).getVisibility());

        main.findViewById(R.id.completeTransparent).performClick();
        // The upload answers asynchronously, so the test polls until a head image is stored; both
        // the shown and the original name must then equal the name the server recorded.
        TestServer.await(() -> !DataCenter.getInstance().getUser().getHeadImg().isEmpty());
        String name = user.getString("headImgOriginal");
        assertEquals(name, DataCenter.getInstance().getUser().getHeadImg());
        assertEquals(name, DataCenter.getInstance().getUser().getHeadImgOriginal());
    }

    @Test
    public void aHeadImageGivenAsAnHttpsAddressIsLoadedFromThatAddress() {
        // as a WeChat avatar comes; names alone are read from the app's image server
        assertEquals("https://img.example.com/head.png", ImageCache.getImageAbsolutePath("https://img.example.com/head.png"));
    }
}
