/*
 * Drives the older post editor. The tests cover picking a picture from the album screen and
 * posting, confirming the album while storage is unmounted, taking two camera photos, and closing
 * the picture preview with back. A small content provider registered as "media" plays the device's
 * media store, with one picture file on disk. The camera is played by writing bytes to the file
 * the editor asked for and answering RESULT_OK. The add button is the photo grid's last child, so
 * a child count of 2 means one picture.
 */
package com.veldazo.juma001.oldarticles;

import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.signIn;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.state;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.AllPictureActivity;
import com.veldazo.juma001.activity.CommunityEditActivity;

import org.junit.Rule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommunityEditActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store, holding one picture. */
    public static class OnePictureMediaStore extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets the path
         * before registering it.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each query, whatever the uri, projection or selection, gives one row whose DATA
            // column is the picture's path, so the album sees exactly one picture.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The tests never write to the media store: insert gives null, and delete and update
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void postsANewArticleWithAPictureFromTheAlbum() throws Exception {
        String author = user("阿强");
        signIn(author);
        File dir = folder.newFolder("DCIM");
        File picture = new File(dir, "party.png");
        // The app's own PNG supplies real image bytes, so the uploaded image can be compared byte
        // for byte.
        byte[] bytes = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_juma.png"));
        Files.write(picture.toPath(), bytes);
        OnePictureMediaStore.picture = picture.getPath();
        // Registers the provider under the "media" authority that MediaStore URIs use, so the
        // album's queries reach it.
        Robolectric.buildContentProvider(OnePictureMediaStore.class).create("media");
        // With storage unmounted the album adds nothing, as the next test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        CommunityEditActivity edit = Robolectric.buildActivity(CommunityEditActivity.class).setup().get();
        GridLayout grid = edit.findViewById(R.id.show_add_photo);
        // Item 1 of the add menu opens the album screen for a result.
        ShadowActivity.IntentForResult pick = chooseFromAddMenu(edit, 1);

        AllPictureActivity album = Robolectric.buildActivity(AllPictureActivity.class, pick.intent).setup().get();
        GridView pictures = album.findViewById(R.id.gridView);
        // Waits until the album grid holds the provider's one picture.
        TestServer.await(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1);
        View cell = pictures.getAdapter().getView(0, null, pictures);
        // Ticks the picture's check box, then confirms with the title bar's right-hand text.
        cell.findViewById(R.id.item_image_grid_check_old).performClick();
        album.findViewById(R.id.titleBarRightText).performClick();
        // The album answers with result code 1, and that answer is passed straight back to the
        // editor.
        assertEquals(1, shadowOf(album).getResultCode());
        shadowOf(edit).receiveResult(pick.intent, 1, shadowOf(album).getResultIntent());
        // One picture plus the add button.
        assertEquals(2, grid.getChildCount());

        ((EditText) edit.findViewById(R.id.edit_title)).setText("今晚吃什么");
        EditText content = edit.findViewById(R.id.content);
        content.requestFocus();
        // Robolectric keeps the activity's focused view apart: the user typing in the text has it
        shadowOf(edit).setCurrentFocus(content);
        content.setText("火锅还是烧烤？");
        edit.findViewById(R.id.titleBarRightText).performClick();
        // The editor finishes only after posting, so this waits for the upload to complete.
        TestServer.await(edit::isFinishing);

        synchronized (TestServer.store()) {
            // The article just posted is the last in the server's list.
            JSONObject posted = state().articles.get(state().articles.size() - 1);
            assertEquals(author, posted.getString("authorid"));
            assertEquals("今晚吃什么", posted.getString("title"));
            assertEquals("火锅还是烧烤？", posted.getString("content"));
            // The server's stored image under the article's imageurl must equal the file's bytes,
            // proving the picture itself was uploaded.
            assertArrayEquals(bytes, TestServer.store().images.get(posted.getString("imageurl")));
        }
    }

    @Test
    public void confirmingTheAlbumWithoutStorageAddsNoPicture() {
        // With storage unmounted the album has nothing to show.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        CommunityEditActivity edit = Robolectric.buildActivity(CommunityEditActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = chooseFromAddMenu(edit, 1);
        AllPictureActivity album = Robolectric.buildActivity(AllPictureActivity.class, pick.intent).setup().get();

        album.findViewById(R.id.titleBarRightText).performClick();
        // Passes back whatever code and intent the album answered with.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // Only the add button remains, so confirming an empty album adds no picture.
        assertEquals(1, ((GridLayout) edit.findViewById(R.id.show_add_photo)).getChildCount());
    }

    @Test
    public void twoCameraPhotosKeepTheirOwnFiles() throws Exception {
        byte[] first = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_juma.png"));
        byte[] second = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_image_load.png"));
        CommunityEditActivity edit = Robolectric.buildActivity(CommunityEditActivity.class).setup().get();
        // takePhoto opens the camera from the add menu, writes the bytes to the file the editor
        // asked for, and answers OK.
        takePhoto(edit, first);
        // the user takes the second photo a little later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        takePhoto(edit, second);

        GridLayout grid = edit.findViewById(R.id.show_add_photo);
        // Two photos plus the add button.
        assertEquals(3, grid.getChildCount());
        // Each picture's tag holds its file path; each file still holding its own bytes shows the
        // second photo did not overwrite the first.
        assertArrayEquals(first, Files.readAllBytes(Paths.get((String) grid.getChildAt(0).getTag())));
        assertArrayEquals(second, Files.readAllBytes(Paths.get((String) grid.getChildAt(1).getTag())));
    }

    @Test
    public void backClosesThePicturePreviewAndKeepsTheDraft() throws Exception {
        CommunityEditActivity edit = Robolectric.buildActivity(CommunityEditActivity.class).setup().get();
        takePhoto(edit, Files.readAllBytes(Paths.get("src/main/res/drawable/ic_juma.png")));
        ((GridLayout) edit.findViewById(R.id.show_add_photo)).getChildAt(0).performClick();
        // Tapping a picture opens the preview layer over the editor.
        View preview = edit.findViewById(R.id.current_preview_layer);
        assertEquals(View.VISIBLE, preview.getVisibility());

        // Back while the preview is open closes only the preview and leaves the editor and its
        // draft open.
        edit.onBackPressed();
        assertFalse(edit.isFinishing());
        assertEquals(View.GONE, preview.getVisibility());
    }

    /** Taps the add button and the menu's item (0 camera, 1 album); the screen it starts. */
    private static ShadowActivity.IntentForResult chooseFromAddMenu(CommunityEditActivity edit, int item) {
        GridLayout grid = edit.findViewById(R.id.show_add_photo);
        // The add button is the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(R.id.actionSheetItems);
        // The menu's rows follow the item order, so the index picks the entry.
        menu.getChildAt(item).performClick();
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    /** The camera app writes the photo where the screen asked and answers OK. */
    private static void takePhoto(CommunityEditActivity edit, byte[] photo) throws Exception {
        ShadowActivity.IntentForResult camera = chooseFromAddMenu(edit, 0);
        // "output" is the key of MediaStore.EXTRA_OUTPUT, the location where the camera is asked
        // to write the photo; here it is a file URI, so getPath gives the file.
        Uri output = camera.intent.getParcelableExtra("output");
        Files.write(Paths.get(output.getPath()), photo);
        // No data intent is sent, because the photo already sits in the requested file.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }
}
