/*
 * Runs the older settings screen through three actions in order: turning push notifications off,
 * clearing the cache and signing out. A 300 KB file in the cache dir makes the cache item show a
 * size ending in KB before clearing. After clearing, the file is gone and the value is blank.
 */
package com.veldazo.juma001.oldaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.SettingActivity;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.SettingItemLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The older settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void turnsPushOffClearsTheCacheAndSignsOut() throws Exception {
        // Signing a user in first gives sign-out a session to remove.
        OldAccountTestSupport.signIn(OldAccountTestSupport.userWithPhone("13800000707"));
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        // 300 × 1024 = 307200 zero bytes puts the cache size in the KB range that the assertion
        // checks.
        Files.write(cached.toPath(), new byte[300 * 1024]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingItemLayout cache = (SettingItemLayout) setting.findViewById(R.id.clearCacheItem);
        assertTrue(cache.getValue(), cache.getValue().endsWith("KB"));

        setting.findViewById(R.id.pushNotificationSettingItem).performClick();
        // Reads the toggle from the preferences file the screen writes. The default of true means
        // the assertion passes only if false was actually stored.
        assertFalse(new PrefsStore(setting, "setting_push_notification_toggle")
                .getBoolean("setting_push_notification_toggle_on_off", true));
        cache.performClick();
        assertFalse(cached.exists());
        assertEquals("", cache.getValue());
        // Sign-out comes last because it also finishes the screen.
        setting.findViewById(R.id.signoff_button).performClick();
        assertFalse(UserSession.isLoggedIn(setting));
        assertTrue(setting.isFinishing());
    }
}
