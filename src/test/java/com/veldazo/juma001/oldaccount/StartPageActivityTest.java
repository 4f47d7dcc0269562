/*
 * Checks where the launch screen sends the user. On its first launch it starts the guide for a
 * result. Once the guide answers, it hands over to the main screen after a delay and finishes. A
 * second launch in the same test goes straight to the main screen.
 */
package com.veldazo.juma001.oldaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.StartPageActivity;
import com.veldazo.juma001.ui.activitys.GuideActivity;
import com.veldazo.juma001.ui.activitys.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void firstStartShowsTheGuideOnceThenTheMainScreen() {
        StartPageActivity first = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // getNextStartedActivityForResult only returns screens started with
        // startActivityForResult, so this also checks that the guide was opened for a result.
        ShadowActivity.IntentForResult guide = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(GuideActivity.class.getName(), guide.intent.getComponent().getClassName());
        // Feeds the guide's answer back to the start page with result code 111 and no data intent.
        shadowOf(first).receiveResult(guide.intent, 111, null);
        assertOpensMain(first);

        // A second start page built after the guide was answered must skip the guide entirely.
        assertOpensMain(Robolectric.buildActivity(StartPageActivity.class).setup().get());
    }

    private static void assertOpensMain(StartPageActivity start) {
        // idleFor moves the main looper's clock 1500 ms ahead and runs every task due by then, so
        // a delayed handover to the main screen has happened before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The start page must close itself after starting the main screen.
        assertTrue(start.isFinishing());
    }
}
