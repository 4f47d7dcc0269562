/*
 * Robolectric tests that feed raw push payloads through PushManager.deliver and check how the app
 * reacts. A JSON message of type 1 must post exactly one notification whose tap opens
 * UserMessageActivity, and it must raise the stored unread counter to 1. A payload that is not
 * JSON must leave both the notifications and the counter at zero. The local TestServer is started
 * once per class before any test runs.
 */
package com.veldazo.juma001.oldarticles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.UserMessageActivity;
import com.veldazo.juma001.util.PrefsStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushReciverTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void aPushMessageShowsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.deliver(app, "{\"type\":1,\"title\":\"周末聚餐\",\"observername\":\"小美\",\"content\":\"算我一个\"}");
        // Idling the main looper runs any tasks that delivery queued on it, so the notification
        // and the counter are in place before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        // The title is built from the payload's observername plus fixed text. The notification
        // text carries the payload's title, not its content.
        assertEquals("小美评论了你的帖子", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("周末聚餐", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(UserMessageActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The counter lives in its own preference file, and a new PrefsStore on that file reads
        // back what the receiver stored.
        assertEquals(1, new PrefsStore(app, "com_veldazo_juma001_unreadmessage").getInt("unread_message_count"));
    }

    @Test
    public void aPushThatIsNoMessageIsLeftAlone() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.deliver(app, "周末聚餐");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        assertEquals(0, new PrefsStore(app, "com_veldazo_juma001_unreadmessage").getInt("unread_message_count"));
    }
}
