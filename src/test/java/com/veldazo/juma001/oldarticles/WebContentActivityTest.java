/*
 * Tests WebContentActivity in share mode. Given a page URL that points at another host, the
 * activity loads the same path from the local TestServer, and that page contains the article's
 * content. The title bar's right button then opens an action sheet of four entries, and the first
 * entry starts the WeChat entry activity.
 */
package com.veldazo.juma001.oldarticles;

import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.article;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.WebContentActivity;
import com.veldazo.juma001.model.Article;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebContentActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void loadsThePageFromTheLocalServerAndSharesItToWeChat() throws Exception {
        Article article = article(user("阿强"), "周末聚餐", "一起吃火锅");
        // The content extra carries the page URL. Its host differs from the test server's, so the
        // assertion below shows the activity swaps in the server's host and port before loading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class)
                .putExtra("title", "分享帖子")
                .putExtra("action", "share")
                .putExtra("content", "http://203.0.113.10:80/JumaServer/postshare.do?articleid=" + article.getArticleid());
        WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, intent).setup().get();

        String loaded = shadowOf((WebView) web.findViewById(R.id.activity_web_content)).getLastLoadedUrl();
        assertEquals("http://" + TestServer.start() + "/JumaServer/postshare.do?articleid=" + article.getArticleid(), loaded);
        // Fetching the loaded URL directly confirms that the server renders the article's body
        // text into the page.
        assertTrue(OldArticlesTestSupport.get(loaded).contains("一起吃火锅"));

        web.findViewById(R.id.title_right_backbtn).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items);
        assertEquals(4, items.getChildCount());
        items.getChildAt(0).performClick();
        Intent toWeChat = shadowOf(web).getNextStartedActivity();
        // The target is compared by class name under the app's package, which is where
        // WXEntryActivity sits in the wxapi package.
        assertEquals(web.getPackageName() + ".wxapi.WXEntryActivity", toWeChat.getComponent().getClassName());
    }
}
