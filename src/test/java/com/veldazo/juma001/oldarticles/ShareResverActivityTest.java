/*
 * Checks the share path end to end. Clicking the share button in ShareResverActivity starts
 * WXEntryActivity, and running that activity with the very intent it was given makes it show the
 * share-success toast.
 */
package com.veldazo.juma001.oldarticles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.ShareResverActivity;
import com.veldazo.juma001.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareResverActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void aShareReachesWeChat() {
        ShareResverActivity share = Robolectric.buildActivity(ShareResverActivity.class).setup().get();
        share.findViewById(R.id.shareBtn).performClick();
        Intent toWeChat = shadowOf(share).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toWeChat.getComponent().getClassName());
        // Robolectric only records started activities, so the captured intent is built into a real
        // WXEntryActivity here. Its setup produces the toast checked next.
        Robolectric.buildActivity(WXEntryActivity.class, toWeChat).setup();
        assertEquals(share.getString(R.string.errcode_share_success), ShadowToast.getTextOfLatestToast());
    }
}
