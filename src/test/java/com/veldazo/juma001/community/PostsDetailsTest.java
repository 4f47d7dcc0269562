/*
 * Drives PostsDetailsActivity and CommentDetailsActivity under Robolectric against the shared test
 * server. Each test creates a post through CommunityTestSupport and may seed comments, replies or
 * praise by calling the server directly under a logged-in user. It then opens the details screen
 * from the intent newPostDetails returned. The comment list's child 0 is a header holding the
 * featured comments, and comments follow from child 1. For that reason every wait asks for one row
 * more than there are comments.
 */
package com.veldazo.juma001.community;

import static com.veldazo.juma001.community.CommunityTestSupport.call;
import static com.veldazo.juma001.community.CommunityTestSupport.click;
import static com.veldazo.juma001.community.CommunityTestSupport.login;
import static com.veldazo.juma001.community.CommunityTestSupport.newPostDetails;
import static com.veldazo.juma001.community.CommunityTestSupport.state;
import static com.veldazo.juma001.community.CommunityTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.bean.base.Community;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.ui.activitys.CommentDetailsActivity;
import com.veldazo.juma001.ui.activitys.PostsDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostsDetailsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /**
     * The post id is read back from the Community parcelable that newPostDetails put under the
     * "community" extra.
     */
    private static long postsId(Intent details) {
        return ((Community) details.getParcelableExtra("community")).getId();
    }

    private static RecyclerView comments(PostsDetailsActivity details, int rows) {
        RecyclerView list = (RecyclerView) details.findViewById(R.id.community_comments_recyclerview);
        // Rows arrive asynchronously, so this blocks until the RecyclerView holds exactly that
        // many child views, header included.
        TestServer.await(() -> list.getChildCount() == rows);
        return list;
    }

    private static PostsDetailsActivity open(Intent details) {
        // setup() takes the activity through create, start and resume, so its first network load
        // has been started.
        return Robolectric.buildActivity(PostsDetailsActivity.class, details).setup().get();
    }

    /**
     * Both details activities use the same edit field and send button ids, so one helper serves
     * both.
     */
    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.content_edit)).setText(text);
        click(activity, R.id.post_comments);
    }

    @Test
    public void openingAPostShowsItsCommentsRepliesAndFeaturedComments() {
        // The post is created as the author; the seeded comments, the reply and the praise that
        // follow are sent as the commenter.
        login("community-author");
        Intent details = newPostDetails("我家的周末聚餐");
        long postsId = postsId(details);
        User commenter = login("community-commenter");
        // The first comment's id is kept so the reply and the praise can target it.
        long first = ((JSONObject) call(HttpConstant.POST_COMMENTS_POSTS, "postsId", postsId, "content", "看着好香[微笑]", "address", "")).getLongValue("id");
        call(HttpConstant.POST_COMMENTS_POSTS, "postsId", postsId, "content", "在哪家店？", "address", "");
        call(HttpConstant.POST_REPLY_COMMENTS, "postsId", postsId, "commentId", first, "content", "我也想去");
        call(HttpConstant.POST_PRAISE, "postsId", postsId, "commentId", first);
        // Switching back to the author means the screen is opened by the post's own author.
        login("community-author");

        PostsDetailsActivity activity = open(details);
        // Three rows are the header plus the two comments.
        RecyclerView list = comments(activity, 3);
        View row = list.getChildAt(1);
        // Floors are numbered from 1, so the first comment reads 第1楼.
        assertEquals("第1楼", text(row, R.id.commenter_posts_position_textview));
        assertEquals("看着好香[微笑]", text(row, R.id.comments_content_boutique));
        assertEquals("1", text(row, R.id.comments_praise_num_textview));
        // A reply is shown as the replier's nickname, a colon and the reply text.
        assertEquals(commenter.getNikeName() + ":我也想去", text(row, R.id.reply_content_textview));
        assertEquals("在哪家店？", text(list.getChildAt(2), R.id.comments_content_boutique));
        ViewGroup featured = (ViewGroup) list.getChildAt(0).findViewById(R.id.reply_boutique_addview_layout);
        // The featured section in the header fills in separately from the rows, so it needs its
        // own wait; the praised comment appears there.
        TestServer.await(() -> featured.getChildCount() == 1);
        assertEquals("看着好香[微笑]", text(featured, R.id.comments_content_boutique));
        activity.finish();
    }

    @Test
    public void rowsReusedForOtherCommentsShowOnlyTheirOwnFlagAndReplies() {
        login("community-owner");
        Intent details = newPostDetails("换个顺序看评论");
        long postsId = postsId(details);
        // the author's comment with three replies, then the guest's with one, none and one
        int[] replies = {3, 1, 0, 1};
        for (int i = 0; i < replies.length; i++) {
            // From the second comment on, the guest writes, so only comment 0 belongs to the
            // post's owner.
            if (i == 1) {
                login("community-guest");
            }
            long id = ((JSONObject) call(HttpConstant.POST_COMMENTS_POSTS, "postsId", postsId, "content", "评论" + i, "address", "")).getLongValue("id");
            for (int r = 0; r < replies[i]; r++) {
                call(HttpConstant.POST_REPLY_COMMENTS, "postsId", postsId, "commentId", id, "content", "回复" + r);
            }
        }

        PostsDetailsActivity activity = open(details);
        // Five rows are the header plus the four comments.
        RecyclerView list = comments(activity, 5);
        View first = list.getChildAt(1), second = list.getChildAt(2);
        // Row 1 holds comment 0 from the owner with three replies, so it shows the owner flag and
        // the more-replies tip.
        assertEquals(View.VISIBLE, first.findViewById(R.id.commenter_flag_textview).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.more_tips_textview).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.comments_reply).getVisibility());
        click(activity, R.id.community_sequence);   // newest first: the rows are bound again
        // first and second are the same View objects as before. Once they show 评论3 and 评论2, the
        // checks below prove that rebinding clears state left from the earlier comments.
        TestServer.await(() -> "评论3".equals(text(first, R.id.comments_content_boutique)));
        // 评论3 is the guest's comment with one reply, so neither the flag nor the tip may carry
        // over.
        assertEquals(View.GONE, first.findViewById(R.id.commenter_flag_textview).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.more_tips_textview).getVisibility());
        assertEquals("评论2", text(second, R.id.comments_content_boutique));
        // 评论2 has no replies, so its reply area is hidden even though this view showed a reply
        // before.
        assertEquals(View.GONE, second.findViewById(R.id.comments_reply).getVisibility());
        activity.finish();
    }

    @Test
    public void aCommentAndRepliesAppearAfterSending() {
        User user = login("community-replier");
        Intent details = newPostDetails("欢迎大家来评论");
        PostsDetailsActivity activity = open(details);
        send(activity, "沙发[大笑]");
        View row = comments(activity, 2).getChildAt(1);
        assertEquals("第1楼", text(row, R.id.commenter_posts_position_textview));
        assertEquals("沙发[大笑]", text(row, R.id.comments_content_boutique));
        // The newest stored comment must carry this post's id and the sent text.
        JSONObject stored = state().comments.get(state().comments.size() - 1);
        assertEquals(postsId(details), stored.getLongValue("postsId"));
        assertEquals("沙发[大笑]", stored.getString("content"));
        assertEquals(1, state().posts.get(0).getIntValue("replyNum"));

        row.findViewById(R.id.comments_content_boutique).performClick();
        // Robolectric only records the started intent, so the comment screen is built from that
        // intent.
        CommentDetailsActivity comment = Robolectric.buildActivity(CommentDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup replies = (ViewGroup) comment.findViewById(R.id.comments_reply_layout);
        send(comment, "谢谢捧场");
        TestServer.await(() -> replies.getChildCount() == 1);
        assertEquals(user.getNikeName() + ":谢谢捧场", text(replies.getChildAt(0), R.id.reply_content_textview));

        // Clicking a reply makes its author the target of the next reply. The text then reads
        // nickname:@target followed by a space and the content, and the server stores the target
        // as bereplyname.
        replies.getChildAt(0).findViewById(R.id.reply_content_textview).performClick();
        send(comment, "不客气");
        TestServer.await(() -> replies.getChildCount() == 2);
        assertEquals(user.getNikeName() + ":@" + user.getNikeName() + " 不客气", text(replies.getChildAt(1), R.id.reply_content_textview));
        assertEquals(user.getNikeName(), state().replies.get(state().replies.size() - 1).getString("bereplyname"));
        comment.finish();
        activity.finish();
    }

    @Test
    public void aFailedPullToRefreshStopsItsSpinner() {
        login("community-refresh-failed");
        PostsDetailsActivity activity = open(newPostDetails("刷新不了的帖子"));
        ViewGroup swipe = (ViewGroup) activity.findViewById(R.id.posts_swipe_refresh_layout);
        // Takes the first child of the refresh layout if it is a ProgressBar, else the second.
        View spinner = swipe.getChildAt(0) instanceof ProgressBar ? swipe.getChildAt(0) : swipe.getChildAt(1);
        String server = HttpConstant.JUMA_SERVER_IP;
        HttpConstant.JUMA_SERVER_IP = server + "/gone";   // the server answers the refresh with an error
        // The finally block restores the static server address even when an assertion fails, so
        // later tests still reach the server.
        try {
            long t = SystemClock.uptimeMillis();
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            // A synthetic drag: down at y 10, moves to 200 and 400, up at 400, with events 100 ms
            // apart.
            int[] ys = {10, 200, 400, 400};
            for (int i = 0; i < ys.length; i++) {
                swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, actions[i], 10, ys[i], 0));
            }
            // The spinner is visible right after release, before the failed response comes back.
            assertEquals(View.VISIBLE, spinner.getVisibility());
            TestServer.await(() -> spinner.getVisibility() == View.GONE);
        } finally {
            HttpConstant.JUMA_SERVER_IP = server;
        }
        activity.finish();
    }

    @Test
    public void praiseReachesTheServerOnceAndTheCountShows() {
        User user = login("community-praiser");
        Intent details = newPostDetails("为这条评论点赞");
        long commentId = ((JSONObject) call(HttpConstant.POST_COMMENTS_POSTS, "postsId", postsId(details), "content", "好评", "address", "")).getLongValue("id");
        PostsDetailsActivity activity = open(details);
        TextView praise = (TextView) comments(activity, 2).getChildAt(1).findViewById(R.id.comments_praise_num_textview);
        assertEquals("0", praise.getText().toString());
        // The first click raises the shown count to 1 once the request has been answered.
        praise.performClick();
        TestServer.await(() -> "1".equals(praise.getText().toString()));
        praise.performClick();
        // Idling the main looper lets whatever the second click posted run before the server state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A direct praise by the same user follows. The stored count still being 1 shows that
        // repeat praises by one user are not added.
        call(HttpConstant.POST_PRAISE, "postsId", postsId(details), "commentId", commentId);
        JSONObject stored = state().comments.get(state().comments.size() - 1);
        assertEquals(1, stored.getIntValue("praise_num"));
        assertTrue(stored.getJSONArray("praisers").contains(user.getId()));
        send(activity, "再评一条");   // appended to the list, which binds every row again
        comments(activity, 3);
        // praise is the same TextView found before the list was rebound, and it still shows 1.
        assertEquals("1", praise.getText().toString());
        activity.finish();
    }
}
