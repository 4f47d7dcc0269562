package com.veldazo.juma001.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.ui.fragments.MineFragment;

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
        TestServer.start();
    }

    /** The mine tab on its own (the main screen's community tab nests a second pager). */
    private static FragmentActivity mineTab() {
        FragmentActivity main = Robolectric.setupActivity(FragmentActivity.class);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUsersFiguresFromTheServer() {
        JSONObject user = MineTestSupport.newUser();
        user.put("nikeName", "马小聚");
        user.put("vita", "爱吃火锅");
        user.put("integral", 260);
        user.put("level", 3);
        MineTestSupport.signIn(user);

        FragmentActivity main = mineTab();
        assertEquals("马小聚", text(main, R.id.mine_nikename_textview));
        assertEquals("爱吃火锅", text(main, R.id.vita));
        assertEquals("260", text(main, R.id.integral));
        assertEquals("3", text(main, R.id.level));
    }

    @Test
    public void avatarUploadReplacesTheHeadImage() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        FragmentActivity main = mineTab();

        main.findViewById(R.id.mine_photo_imgview).performClick();
        MineTestSupport.pickFromAlbum(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.personal_layout_2).getVisibility());

        main.findViewById(R.id.completeTransparent).performClick();
        TestServer.await(() -> !DataCenter.getInstance().getUser().getHeadImg().isEmpty());
        String name = user.getString("headImgOriginal");
        assertEquals(name, DataCenter.getInstance().getUser().getHeadImg());
        assertEquals(name, DataCenter.getInstance().getUser().getHeadImgOriginal());
    }
}
