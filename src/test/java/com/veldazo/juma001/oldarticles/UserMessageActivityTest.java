/*
 * Covers the older user-message screen from server data to reply. The test seeds an article, plus
 * a comment and a like by one user on another user's post, through the server's HTTP calls. It
 * signs the post's author in and waits for both lists to fill. It then taps the comment, answers
 * the InputActivity request with a reply, and reads the commenter's message list on the server to
 * prove the reply was stored against that comment.
 */
package com.veldazo.juma001.oldarticles;

import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.article;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.call;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.signIn;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.InputActivity;
import com.veldazo.juma001.activity.UserMessageActivity;
import com.veldazo.juma001.model.Article;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void listsCommentsAndLikesAndRepliesToAComment() {
        String me = user("阿强");
        String other = user("小美");
        Article article = article(me, "周末聚餐", "一起吃火锅");
        // forid is the article's author, whose message lists must then show this comment and the
        // like below.
        call("/JumaServer/addcomment", "articleid", article.getArticleid(), "commentobserverid", other,
                "commentcontent", "算我一个", "nikename", "小美", "forid", me);
        call("/JumaServer/addpraise", "articleid", article.getArticleid(), "praiserid", other, "forid", me);
        // Signing in after seeding means the activity's first load already finds both entries.
        signIn(me);

        UserMessageActivity messages = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        ListView comments = messages.findViewById(R.id.user_message_comment_list_old);
        ListView likes = messages.findViewById(R.id.user_message_like_list_old);
        // Both lists load asynchronously from the server, so the test polls until each adapter
        // holds exactly one entry.
        TestServer.await(() -> comments.getAdapter().getCount() == 1 && likes.getAdapter().getCount() == 1);
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("小美 评论了你的帖子", ((TextView) row.findViewById(R.id.item_user_message_name_old)).getText().toString());
        assertEquals("算我一个", ((TextView) row.findViewById(R.id.item_user_message_content_old)).getText().toString());

        comments.performItemClick(row, 0, 0);
        ShadowActivity.IntentForResult input = shadowOf(messages).getNextStartedActivityForResult();
        assertEquals(InputActivity.class.getName(), input.intent.getComponent().getClassName());
        // The activity asks InputActivity for the reply with request code 7. The answer comes back
        // with result code 8 and the text under result_content, which triggers the reply call
        // awaited by its toast.
        assertEquals(7, input.requestCode);
        shadowOf(messages).receiveResult(input.intent, 8, new Intent().putExtra("result_content", "欢迎！"));
        TestServer.await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));

        // The reply is addressed to the commenter, so it appears in their list as type 2, with the
        // original comment as forcontent.
        JSONArray toOther = call("/JumaServer/getmymessagelist", "userid", other).getJSONArray("mymessageList");
        assertEquals(1, toOther.size());
        JSONObject reply = toOther.getJSONObject(0);
        assertEquals(2, reply.getIntValue("type"));
        assertEquals("欢迎！", reply.getString("content"));
        assertEquals("算我一个", reply.getString("forcontent"));
    }
}
