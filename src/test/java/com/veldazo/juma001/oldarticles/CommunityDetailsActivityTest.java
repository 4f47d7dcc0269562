/*
 * Exercises the older article detail screen, opened with an Article in its intent. The tests cover
 * showing the article page and its comments, sending a comment and a reply through InputActivity,
 * praising and taking the praise back, showing every picture, and recovering after the server
 * could not be reached. Each test makes its own users and article on the test server and signs a
 * user in. It then waits with TestServer.await for the screen's requests to land. Helpers answer
 * the input screen, fetch the list's header, and lay the list out to find a comment row.
 */
package com.veldazo.juma001.oldarticles;

import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.article;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.call;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.detailsIntent;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.signIn;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.state;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.CommunityDetailsActivity;
import com.veldazo.juma001.activity.InputActivity;
import com.veldazo.juma001.model.Article;
import com.veldazo.juma001.widget.ArticleCommentItem;
import com.veldazo.juma001.widget.ContentHeaderLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void showsTheArticleAndItsComments() {
        String author = user("阿强");
        String reader = user("小美");
        Article article = article(author, "周末聚餐", "一起吃火锅");
        // The comment is stored before the screen opens, so the very first load has one comment to
        // show.
        call("/JumaServer/addcomment", "articleid", article.getArticleid(), "commentobserverid", reader,
                "commentcontent", "算我一个", "nikename", "小美", "forid", author);
        signIn(reader);

        CommunityDetailsActivity details = open(article);
        ListView list = details.findViewById(R.id.community_details_list);
        // A count of 2 is the header plus the single comment.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        ArticleCommentItem row = commentRow(list, 0);
        assertEquals("小美", text(row, R.id.item_articdetail_comment_name));
        assertEquals("算我一个", text(row, R.id.item_articdetail_comment_content));
        WebView page = header(list).findViewById(R.id.view_artic_content_html);
        // The header's WebView must load the article page from the server by article id; start()
        // gives the same host and port the support calls use.
        assertEquals("http://" + TestServer.start() + "/JumaServer/getarticledetails.do?articleid=" + article.getArticleid(),
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aCommentAndAReplyAppearAfterSending() {
        String author = user("阿强");
        String reader = user("小美");
        Article article = article(author, "周末聚餐", "一起吃火锅");
        signIn(reader);
        CommunityDetailsActivity details = open(article);
        ListView list = details.findViewById(R.id.community_details_list);
        TestServer.await(() -> list.getAdapter() != null);

        // Tapping the comment button opens InputActivity; answerInput checks that request code 1
        // was used, then answers with result code 2 and the text.
        details.findViewById(R.id.comment_button).performClick();
        answerInput(details, 1, 2, "我也想去");
        // A count of 2, header plus the new comment, shows that the sent comment appears without
        // reopening the screen.
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        ArticleCommentItem row = commentRow(list, 0);
        assertEquals("我也想去", text(row, R.id.item_articdetail_comment_content));

        // Tapping the comment row starts a reply, expected under request code 3 and answered with
        // result code 4.
        row.performClick();
        answerInput(details, 3, 4, "几点出发？");
        // The reply is shown inside the comment's own reply container rather than as a new list
        // row.
        TestServer.await(() -> row.getReplyContainer().getChildCount() == 1);
        assertEquals("几点出发？", text(row.getReplyContainer().getChildAt(0), R.id.item_artic_detail_res_comment_content));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // Reads the server's state under the store's lock, as every support helper does.
        synchronized (TestServer.store()) {
            List<JSONObject> stored = state().comments.stream()
                    .filter(c -> article.getArticleid().equals(c.getString("articleid"))).collect(Collectors.toList());
            assertEquals(2, stored.size());
            // Both the comment and the reply are stored as comments of the article; the second is
            // the reply and names the reader as replyobserverid.
            assertEquals(reader, stored.get(1).getString("replyobserverid"));
        }
    }

    @Test
    public void praiseIsCountedAndTakenBack() {
        String author = user("阿强");
        signIn(user("小美"));
        Article article = article(author, "周末聚餐", "一起吃火锅");
        CommunityDetailsActivity details = open(article);
        ListView list = details.findViewById(R.id.community_details_list);
        TestServer.await(() -> list.getAdapter() != null);
        // Praise state is read from the Article in the activity's own intent, which the screen
        // updates as the praise calls return.
        Article shown = (Article) details.getIntent().getSerializableExtra("article_object");

        // The footer container of the header is the praise toggle; the first tap praises.
        header(list).getFooterContainer().performClick();
        // A praise id appears only once the server has answered the praise call.
        TestServer.await(() -> shown.getPraiseid() != null);
        assertEquals("1", shown.getPraisenum());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call("/JumaServer/getpraiselist", "articleid", article.getArticleid(), "praiserid", "0")
                .getJSONArray("praiseList").size());

        // Now that the article has a praise id, the same tap takes the praise back.
        header(list).getFooterContainer().performClick();
        TestServer.await(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", shown.getPraisenum());
        synchronized (TestServer.store()) {
            // The article posted in this test is the last in the server's list, and its stored
            // praisenum must be back at 0.
            assertEquals(0, state().articles.get(state().articles.size() - 1).getIntValue("praisenum"));
        }
    }

    @Test
    public void everyPictureOfAnArticleShows() {
        signIn(user("小美"));
        Article article = article(user("阿强"), "周末聚餐", "一起吃火锅");
        // Eight comma-separated picture names are set before the screen opens; all eight must
        // become header children, with none dropped.
        article.setImageurl("a1.png,a2.png,a3.png,a4.png,a5.png,a6.png,a7.png,a8.png");
        CommunityDetailsActivity details = open(article);
        ListView list = details.findViewById(R.id.community_details_list);
        TestServer.await(() -> list.getAdapter() != null);

        assertEquals(8, header(list).getHeaderContainer().getChildCount());
    }

    @Test
    public void aFailedCommentLoadOffersARetry() {
        signIn(user("小美"));
        Article article = article(user("阿强"), "周末聚餐", "一起吃火锅");
        // openWithoutServer returns only once the comment load has failed and the error layout is
        // visible.
        CommunityDetailsActivity details = openWithoutServer(article);
        View error = details.findViewById(R.id.error_layout);
        // The latest dialog the screen opened must no longer be showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Tapping the error layout retries the load; the server address is back by now, so the
        // adapter gets set.
        error.performClick();
        ListView list = details.findViewById(R.id.community_details_list);
        TestServer.await(() -> list.getAdapter() != null);
        // A successful retry hides the error layout again.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aCommentSentAfterAFailedLoadShows() {
        signIn(user("小美"));
        Article article = article(user("阿强"), "周末聚餐", "一起吃火锅");
        CommunityDetailsActivity details = openWithoutServer(article);
        ListView list = details.findViewById(R.id.community_details_list);

        // A comment sent after a failed first load must still show up in the list.
        details.findViewById(R.id.comment_button).performClick();
        answerInput(details, 1, 2, "我也想去");
        // The adapter may still be null after the failed load, so the wait checks for it before
        // counting.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("我也想去", text(commentRow(list, 0), R.id.item_articdetail_comment_content));
    }

    private static CommunityDetailsActivity open(Article article) {
        // setup() takes the activity through create, start and resume, so its first comment load
        // starts here.
        return Robolectric.buildActivity(CommunityDetailsActivity.class, detailsIntent(article)).setup().get();
    }

    /** Opens the screen while the server can't be reached, until its comment list has failed. */
    private static CommunityDetailsActivity openWithoutServer(Article article) {
        // Points the juma.server property at port 1 on the loopback address, so the screen's
        // requests fail to connect.
        System.setProperty("juma.server", "127.0.0.1:1");
        try {
            CommunityDetailsActivity details = open(article);
            // The wait happens inside the try, so the load fails while the address is still
            // unreachable.
            TestServer.await(() -> ((View) details.findViewById(R.id.error_layout)).getVisibility() == View.VISIBLE);
            return details;
        } finally {
            // Runs even when the wait fails, so later steps and tests are not left on the
            // unreachable address.
            TestServer.start();
        }
    }

    /** Answers the InputActivity the screen opened with the request code, as that screen does. */
    private static void answerInput(CommunityDetailsActivity details, int requestCode, int resultCode, String text) {
        ShadowActivity.IntentForResult input = shadowOf(details).getNextStartedActivityForResult();
        assertNotNull(input);
        assertEquals(InputActivity.class.getName(), input.intent.getComponent().getClassName());
        // The request code is what tells a comment request from a reply request.
        assertEquals(requestCode, input.requestCode);
        // The text goes back under result_content, the extra InputActivity itself returns.
        shadowOf(details).receiveResult(input.intent, resultCode, new Intent().putExtra("result_content", text));
    }

    private static ContentHeaderLayout header(ListView list) {
        // HeaderViewListAdapter.getView at position 0 hands back the header view itself, here the
        // article's ContentHeaderLayout.
        return (ContentHeaderLayout) ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
    }

    /** The row of the comment at index, after laying the list out. */
    static ArticleCommentItem commentRow(ListView list, int index) {
        // A ListView only creates its rows during layout; measuring exactly 480 by 8000 pixels
        // leaves room for every row, so the wanted row is a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ArticleCommentItem
                    && list.getPositionForView(child) == list.getHeaderViewsCount() + index) {
                return (ArticleCommentItem) child;
            }
        }
        // Reached when no laid-out row holds that comment, for example when the list has fewer
        // comments than index + 1.
        throw new AssertionError("no row for comment " + index);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
