/*
 * Robolectric tests of the community tab's post lists and of the post screen, run against the
 * local test server. Each test logs in its own WeChat user, drives the real views (drags, taps,
 * camera results), and waits with TestServer.await while the main looper runs until the app has
 * handled the server's answer. The results are checked against the server's CommunityApi state or
 * the Store's images. Some tests make loads fail by pointing HttpConstant.JUMA_SERVER_IP somewhere
 * else for a while; they always restore it, through TestServer.start() or a finally block, because
 * later tests share that static field.
 */
package com.veldazo.juma001.community;

import static com.veldazo.juma001.community.CommunityTestSupport.click;
import static com.veldazo.juma001.community.CommunityTestSupport.state;
import static com.veldazo.juma001.community.CommunityTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.photoselector.ui.PhotoSelectorActivity;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.base.Community;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.activitys.MainActivity;
import com.veldazo.juma001.ui.activitys.PostsDetailsActivity;
import com.veldazo.juma001.ui.activitys.PostsEditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** On a phone-sized screen, where the tallest post row fits in the list (the last row must show whole to page on). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp")
public class CommunityListTest {

    /**
     * startClass clears the listeners and the ButterKnife tap flag left behind by earlier test
     * classes in this JVM, so it must run before any screen is built.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /** The list of the community tab's page (0 all, 1 birthday). */
    private static RecyclerView list(FragmentActivity host, int page) {
        // The tag has the form "android:switcher:<pager id>:<position>", the one the tab's pager
        // gives its pages. If that page has not been created yet, the lookup returns null and this
        // throws a NullPointerException.
        return (RecyclerView) host.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.community + ":" + page).getView().findViewById(R.id.community_list);
    }

    /** Titles of the server's posts of an area, newest first. */
    private static List<String> serverTitles(int area) {
        // The server keeps posts newest first, the same order the list shows them in, so the
        // result can be compared with the shown titles position by position.
        List<String> titles = new ArrayList<>();
        for (JSONObject p : state().posts) {
            // Area 0 takes every post, just as the list's "all" page does.
            if (area == 0 || p.getIntValue("area") == area) {
                titles.add(p.getString("title"));
            }
        }
        return titles;
    }

    private static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only the rows the list has laid out count here, not all of the adapter's items.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.title));
        }
        return titles;
    }

    /** A drag through these points on the view; then any fling runs out. */
    private static void drag(View view, int... ys) {
        // The i-th point gets DOWN, MOVE, MOVE, UP in that order, 1000 ms apart and at x = 10.
        // Passing more than four points would run past the end of actions.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, actions[i], 10, ys[i], 0));
        }
        // Moving the clock on by 3 seconds lets a fling, and anything the list posts with a delay,
        // finish before the caller checks the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void dragToEnd(RecyclerView list) {
        // The finger moves up by far more than any list's height, so the list always reaches its
        // last row and asks for the next page.
        drag(list, 5000, 4000, -100000, -100000);
    }

    /** Drags the list to its top, then pulls its refresh frame down. */
    private static void pullToRefresh(RecyclerView list) {
        // The first drag brings the list to its top; only then does a pull on the parent frame
        // (from y 10 down to 400) start a refresh.
        drag(list, 0, 1000, 100000, 100000);
        drag((View) list.getParent(), 10, 200, 400, 400);
    }

    /** Drags the feed to its end until its empty page comes. */
    private static void pageToTheEnd(FragmentActivity host, RecyclerView list) {
        // Each pass waits until either the end flag is set or more rows are laid out than before
        // the drag. If neither happens within ten seconds, await fails rather than looping
        // forever.
        while (!ended(host, 0)) {
            int rows = list.getChildCount();
            dragToEnd(list);
            TestServer.await(() -> ended(host, 0) || list.getChildCount() > rows);
        }
    }

    /** Whether the page's feed has had its empty page, its end (the fragment's isOver). */
    private static boolean ended(FragmentActivity host, int page) {
        Fragment feed = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.community + ":" + page);
        try {
            // getDeclaredField looks only at the fragment's own class. If isOver is renamed or
            // moved to a superclass, this fails with an AssertionError.
            Field over = feed.getClass().getDeclaredField("isOver");
            over.setAccessible(true);
            return over.getBoolean(feed);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that also checks the root itself. It returns the first view of the type
     * it meets, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A camera photo of size × size pixels on the post screen, as the camera app returns it. */
    private static void takePhoto(PostsEditActivity edit, int size) throws IOException {
        // the device's media store keeps the pictures the photo grid shows (one per row drawn)
        for (int id = 1; id <= 20; id++) {
            // Each media-store URI from /1 to /20 gets a stream the shadow content resolver can
            // hand out when the app opens that URI for writing.
            shadowOf(edit.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id), new ByteArrayOutputStream());
        }
        // The camera tap has to start an intent carrying EXTRA_OUTPUT. The test writes the JPEG to
        // that path itself, then returns RESULT_OK with an empty Intent, so the screen must read
        // the photo from the path it chose.
        click(edit, R.id.camera);
        Intent camera = shadowOf(edit).getNextStartedActivity();
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** The post screen of a logged-in user with a title and text typed in. */
    private static PostsEditActivity postScreen(String wxCode) {
        // Logging in first means the screen's API calls carry this user's token; setup() takes the
        // activity through create, start and resume.
        CommunityTestSupport.login(wxCode);
        PostsEditActivity edit = Robolectric.buildActivity(PostsEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.title)).setText("带照片的帖子");
        ((EditText) edit.findViewById(R.id.content)).setText("内容");
        return edit;
    }

    /** The photo names of the newest post on the server. */
    private static String[] postedPhotos() {
        // img_url_antetype holds the photo names joined by commas. A post with no photos still
        // gives an array of length 1, holding one empty string.
        return state().posts.get(0).getString("img_url_antetype").split(",");
    }

    @Test
    public void listShowsTheServersPostsAndPagesOn() {
        MainActivity host = CommunityTestSupport.communityTab("community-list");
        RecyclerView all = list(host, 0);
        List<String> titles = serverTitles(0);
        // The first page has 10 rows, so this test needs at least 10 posts on the server.
        TestServer.await(() -> all.getChildCount() == 10);
        assertEquals(titles.subList(0, 10), shownTitles(all));

        dragToEnd(all);
        // The second page adds up to 10 more. With fewer than 20 posts on the server, the list
        // stops at their total.
        TestServer.await(() -> all.getChildCount() == Math.min(20, titles.size()));
        assertEquals(titles.subList(0, all.getChildCount()), shownTitles(all));

        // on to the end (an empty page), pulled down, and paging on again
        pageToTheEnd(host, all);
        pullToRefresh(all);
        TestServer.await(() -> all.getChildCount() == 10 && !ended(host, 0));
        dragToEnd(all);
        TestServer.await(() -> all.getChildCount() > 10);

        // The birthday page's row count equals all of the server's area-1 posts, so they all
        // arrive in its first page.
        click(host, R.id.community_birthday);
        RecyclerView birthday = list(host, 1);
        List<String> birthdayTitles = serverTitles(1);
        TestServer.await(() -> birthday.getChildCount() == birthdayTitles.size());
        assertEquals(birthdayTitles, shownTitles(birthday));

        all.getChildAt(0).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(PostsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the row's Community as a parcelable, and its id must be that of
        // the newest post on the server.
        assertEquals(state().posts.get(0).getLongValue("id"), ((Community) details.getParcelableExtra("community")).getId());
        host.finish();
    }

    /** Drags the list to its end while no server answers, so the page load this asks for fails. */
    private static void dragToEndAndFail(RecyclerView list) {
        // Nothing listens on port 1 of the loopback address, so the page load this drag starts
        // fails.
        HttpConstant.JUMA_SERVER_IP = "127.0.0.1:1";
        try {
            dragToEnd(list);
        } finally {
            // start() sets the server's host back into JUMA_SERVER_IP, even when the drag throws.
            TestServer.start();
        }
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainByTheNextScroll() {
        MainActivity host = CommunityTestSupport.communityTab("community-retry");
        RecyclerView all = list(host, 0);
        TestServer.await(() -> all.getChildCount() == 10);
        dragToEndAndFail(all);
        // The condition drags on each round, so scrolls repeat until one load succeeds; a failed
        // page must not stop later requests.
        TestServer.await(() -> {
            dragToEnd(all);
            return all.getChildCount() > 10;
        });

        click(host, R.id.community_birthday);
        RecyclerView birthday = list(host, 1);
        int birthdayPosts = serverTitles(1).size();
        TestServer.await(() -> birthday.getChildCount() == birthdayPosts);
        dragToEndAndFail(birthday);
        // The birthday page already shows all its posts, so the retried request is the empty page,
        // and its success shows only as the end flag.
        TestServer.await(() -> {
            dragToEnd(birthday);
            return ended(host, 1);
        });
        host.finish();
    }

    @Test
    public void afterANewPostIsAnnouncedTheFeedPagesOnToItsEnd() {
        MainActivity host = CommunityTestSupport.communityTab("community-reload");
        RecyclerView all = list(host, 0);
        TestServer.await(() -> all.getChildCount() == 10);
        pageToTheEnd(host, all);

        CommunityTestSupport.call(HttpConstant.POST_COMMUNITY_POSTS, "title", "刚发的新帖子", "content", "内容",
                "imgUrlAntetype", "", "imgUrlCompress", "", "address", "");
        // The notification alone must reload the feed, even though the feed had already reached
        // its end before the new post was made.
        Facade.getInstance().sendNotification(MsgConstants.POSTS_LIST_REFRESH);
        TestServer.await(() -> all.getChildCount() > 0 && "刚发的新帖子".equals(text(all.getChildAt(0), R.id.title)));
        // If the refresh did not clear the end flag, this would return at once and the item count
        // below would come out short.
        pageToTheEnd(host, all);
        // getItemCount counts adapter items, not laid-out rows. Equality with the server's total
        // means nothing was lost or repeated across the reload and the paging.
        assertEquals(serverTitles(0).size(), all.getAdapter().getItemCount());
        host.finish();
    }

    @Test
    public void aNewPostWithTitleTextEmojiAndPhotoAppearsAtTheTopOfTheList() throws Exception {
        MainActivity host = CommunityTestSupport.communityTab("community-poster");
        RecyclerView all = list(host, 0);
        RecyclerView birthday = list(host, 1);
        int birthdayPosts = serverTitles(1).size();
        TestServer.await(() -> all.getChildCount() > 0 && birthday.getChildCount() == birthdayPosts);
        // Only the first area-1 post is renamed, and only in the server's state, so the birthday
        // list shows the new title only if it loads again from the server.
        for (JSONObject p : state().posts) {
            if (p.getIntValue("area") == 1) {
                p.put("title", "改过名的生日会");   // the birthday list shows it when it reloads
                break;
            }
        }

        click(host, R.id.community_edit);
        // The post screen is built from the intent the main screen started, so whatever that
        // intent carries reaches it.
        PostsEditActivity edit = Robolectric.buildActivity(PostsEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.title)).setText("周末的生日会");
        EditText content = (EditText) edit.findViewById(R.id.content);
        content.setText("好开心");
        // Focus puts the emoji panel's input into the content field. The first face goes in as its
        // text code, placed after the text already typed.
        content.requestFocus();
        click(edit, R.id.emoji);
        GridView faces = find(edit.findViewById(R.id.emoji_viewpager), GridView.class);
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        assertEquals("好开心[微笑]", content.getText().toString());
        click(edit, R.id.camera);
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the device's media store keeps the picture the photo grid shows
        shadowOf(edit.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent());
        click(edit, R.id.title_right_textview);

        // The post screen finishes only after a successful post, and the new post has to come back
        // first in the all list.
        TestServer.await(() -> edit.isFinishing() && all.getChildCount() > 0 && "周末的生日会".equals(text(all.getChildAt(0), R.id.title)));
        JSONObject post = state().posts.get(0);
        assertEquals("好开心[微笑]", post.getString("content"));
        // The post's first photo name has to be a key in the store's images, so the upload
        // finished before the post named it.
        assertTrue(TestServer.store().images.containsKey(post.getString("img_url_antetype").split(",")[0]));
        assertEquals("1", text(all.getChildAt(0), R.id.photo_num));
        Spanned shown = (Spanned) ((TextView) all.getChildAt(0).findViewById(R.id.subtitle)).getText();
        // The emoji code in the subtitle is drawn as exactly one ImageSpan.
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
        // the birthday list reloads too, once
        TestServer.await(() -> birthday.getChildCount() > 0 && "改过名的生日会".equals(text(birthday.getChildAt(0), R.id.title)));
        // The same row count as before shows the birthday list reloaded without repeating its
        // rows.
        assertEquals(birthdayPosts, birthday.getChildCount());
        host.finish();
    }

    /** The picture a row shows (null: none, or still the placeholder). */
    private static Bitmap photo(RecyclerView list, int row) {
        Drawable shown = ((ImageView) list.getChildAt(row).findViewById(R.id.photo)).getDrawable();
        Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
        // Only a 320-pixel-wide bitmap counts as the photo, so a placeholder or a picture not yet
        // loaded gives null.
        return bitmap != null && bitmap.getWidth() == 320 ? bitmap : null;
    }

    @Test
    public void picturesAsWideAsTheScreenShowInTheList() {
        CommunityTestSupport.login("community-wide");
        // 320 px is the test screen's width: a tall picture is cut to 3:4, a short one kept whole
        for (int height : new int[] {240, 600}) {
            ByteArrayOutputStream jpg = new ByteArrayOutputStream();
            Bitmap.createBitmap(320, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
            String name;
            // The store is locked while the test saves directly into it, outside the server's own
            // request handling.
            synchronized (TestServer.store()) {
                name = TestServer.store().saveImage("wide", jpg.toByteArray(), "jpg");
            }
            CommunityTestSupport.call(HttpConstant.POST_COMMUNITY_POSTS, "title", "宽图帖子" + height, "content", "内容",
                    "imgUrlAntetype", name, "imgUrlCompress", name, "address", "");
        }
        MainActivity host = CommunityTestSupport.communityTab("community-wide");
        RecyclerView all = list(host, 0);
        // Picasso hands its pictures over in batches 200 ms apart
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return all.getChildCount() > 1 && photo(all, 0) != null && photo(all, 1) != null;
        });
        // Row 0 is the newest post, the 600-pixel one, so its shown height is the cut 426.
        assertEquals(426, photo(all, 0).getHeight());
        assertFalse(photo(all, 0).isRecycled());
        assertFalse(photo(all, 1).isRecycled());
        host.finish();
    }

    @Test
    public void aLargePhotoIsSentAtAQualityThatFallsWithItsSize() throws Exception {
        PostsEditActivity edit = postScreen("community-large-photo");
        takePhoto(edit, 1600);   // read at a quarter: 400 × 400 pixels, 625 KiB in memory
        click(edit, R.id.title_right_textview);
        TestServer.await(edit::isFinishing);

        BitmapFactory.Options quarter = new BitmapFactory.Options();
        quarter.inSampleSize = 4;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality is 480 × 100 / 625 = 76 in integer division. The stored bytes must match
        // exactly, so the screen must decode at a quarter and compress at this same quality.
        BitmapFactory.decodeFile(edit.getPhotopath(), quarter).compress(Bitmap.CompressFormat.JPEG, 480 * 100 / 625, jpeg);
        assertArrayEquals(jpeg.toByteArray(), TestServer.store().images.get(postedPhotos()[0]));
    }

    @Test
    public void aSecondTapWhilePhotosUploadSendsThePostOnce() throws Exception {
        PostsEditActivity edit = postScreen("community-double-tap");
        takePhoto(edit, 64);
        int posts = state().posts.size();
        int images = TestServer.store().images.size();
        // Emptying the queue first ensures the single task run after the tap is the tap's
        // re-enabling and not anything left over from the photo step.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.title_right_textview).performClick();
        // the tap's re-enabling runs, not yet the upload's answer; then the second tap
        shadowOf(Looper.getMainLooper()).runOneTask();
        edit.findViewById(R.id.title_right_textview).performClick();
        TestServer.await(edit::isFinishing);
        // Exactly one post and one image are added, so the second tap sent nothing more.
        assertEquals(posts + 1, state().posts.size());
        assertEquals(images + 1, TestServer.store().images.size());
        assertEquals(1, postedPhotos().length);
    }

    @Test
    public void aPhotoAddedAfterAFailedPostIsSentWithTheEarlierOne() throws Exception {
        PostsEditActivity edit = postScreen("community-post-again");
        takePhoto(edit, 64);
        int images = TestServer.store().images.size();
        // The test thread waits without running the looper, so the store grows from the upload
        // while the app has not yet handled the upload's answer. This loop has no timeout.
        edit.findViewById(R.id.title_right_textview).performClick();
        // the photo is stored; then the post fails, the server answering it with an error
        while (TestServer.store().images.size() == images) {
            Thread.sleep(10);
        }
        String server = HttpConstant.JUMA_SERVER_IP;
        // Adding "/gone" to the host sends the post request to a path the server answers with an
        // error.
        HttpConstant.JUMA_SERVER_IP = server + "/gone";
        try {
            TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && "聚吗出现异常！请重新来过～～".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.sweet_alert_content)));
        } finally {
            HttpConstant.JUMA_SERVER_IP = server;
        }
        // The dialog is dismissed so the screen can be used for the second attempt.
        ShadowDialog.getLatestDialog().dismiss();

        takePhoto(edit, 64);
        click(edit, R.id.title_right_textview);
        TestServer.await(edit::isFinishing);
        // The new post carries two names: the photo already uploaded before the failure, and the
        // one added after it.
        assertEquals(2, postedPhotos().length);
    }

    @Test
    public void afterTheScreenTurnsItsAddTileOpensThePhotoPickerForTheRest() throws Exception {
        CommunityTestSupport.login("community-turned");
        ActivityController<PostsEditActivity> screen = Robolectric.buildActivity(PostsEditActivity.class).setup();
        screen.recreate();   // destroyed without finish() and built again, as on rotation
        PostsEditActivity turned = screen.get();
        takePhoto(turned, 64);
        // With one photo at position 0, the grid's child at position 1 is the add tile.
        View addTile = ((RecyclerView) turned.findViewById(R.id.photo_list)).getChildAt(1);
        addTile.findViewById(R.id.item_mine_personal_photo_imgview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(turned).getNextStartedActivity();
        assertEquals(PhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // After one photo is taken, 8 slots are offered, so the limit counted is nine photos in
        // all.
        assertEquals(8, picker.getIntExtra("key_max", 0));   // the turned screen's own photo counted
        turned.finish();
    }

    @Test
    public void aTitleOutsideFourToTwentyCharactersOrEmptyContentIsRefused() {
        CommunityTestSupport.login("community-refused");
        PostsEditActivity edit = Robolectric.buildActivity(PostsEditActivity.class).setup().get();
        int posts = state().posts.size();
        // Each case is title, content, expected message. The second title has 21 characters, one
        // over the limit; "四个字的" has exactly 4, so only the empty content is refused.
        String[][] cases = {
                {"三个字", "内容", "标题字数不能小于4个或者大于20"},
                {"一二三四五六七八九十一二三四五六七八九十一", "内容", "标题字数不能小于4个或者大于20"},
                {"四个字的", "", "帖子内容不能为空!"}};
        for (String[] c : cases) {
            ((EditText) edit.findViewById(R.id.title)).setText(c[0]);
            ((EditText) edit.findViewById(R.id.content)).setText(c[1]);
            click(edit, R.id.title_right_textview);
            // Each refusal opens a new dialog. Dismissing it means the next round's
            // getLatestDialog refers to that round's own dialog.
            assertEquals(c[2], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_content)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // No refused case reached the server, since the post count did not change.
        assertEquals(posts, state().posts.size());
        edit.finish();
    }
}
