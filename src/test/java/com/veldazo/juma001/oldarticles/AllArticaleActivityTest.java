/*
 * Checks the list of the signed-in user's own articles. It posts two articles for the user and one
 * for someone else, signs the user in, and expects only the user's two articles, newest first. It
 * then deletes one through the row's action sheet and confirms that both the list and the server's
 * own list shrink to one.
 */
package com.veldazo.juma001.oldarticles;

import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.article;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.call;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.signIn;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.user;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.AllArticaleActivity;
import com.veldazo.juma001.model.Article;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AllArticaleActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void listsMyArticlesAndDeletesOne() {
        String me = user("阿强");
        article(me, "第一篇", "你好");
        article(me, "第二篇", "再见");
        article(user("小美"), "别人的", "不在我的列表里");
        signIn(me);

        AllArticaleActivity mine = Robolectric.buildActivity(AllArticaleActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listview_allpatient);
        // the list's first row is its loading header
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Position 1 is the article posted second, so the list runs newest first.
        assertEquals("第二篇", ((Article) list.getItemAtPosition(1)).getTitle());
        assertEquals("第一篇", ((Article) list.getItemAtPosition(2)).getTitle());

        // Clicking position 1, the first article after the header, opens the action sheet dialog.
        list.performItemClick(null, 1, 0);
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.actionSheetItems);
        // The sheet's second entry is the one that deletes the chosen article.
        sheet.getChildAt(1).performClick();
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("第一篇", ((Article) list.getItemAtPosition(1)).getTitle());
        // Asks the server directly for page 1 of the user's articles, 10 per page, from lastid 0;
        // exactly one left proves the delete reached the server and not only the adapter.
        assertEquals(1, call("/JumaServer/getmyarticlelist", "pageindex", "1", "pagesize", "10", "lastid", "0",
                "userid", me).getJSONArray("articlelist").size());
    }
}
