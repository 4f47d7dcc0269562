package com.veldazo.juma001.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.base.ActivityManager;
import com.veldazo.juma001.ui.activitys.MainActivity;
import com.veldazo.juma001.ui.activitys.SplashActivity;
import com.veldazo.juma001.utils.SettingHelper;
import com.veldazo.juma001.utils.UserTokenKeeper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import juma.server.AccountApi;
import juma.server.Store;

/** Mine tests' common steps: a user on the server, the app started with its kept token, dialogs. */
final class MineTestSupport {

    private MineTestSupport() {
    }

    /** A new server user with no WeChat bound. */
    static JSONObject newUser() {
        return newUser(null);
    }

    /** A new server user bound to this WeChat account (null: none). */
    static JSONObject newUser(String wxCode) {
        Store store = TestServer.store();
        // Holds the store's monitor while creating, so this does not interleave with other code
        // that locks the same store.
        synchronized (store) {
            return AccountApi.createUser(store, wxCode);
        }
    }

    /** The app as after an earlier login of this user: the start screen signs in with the kept token and opens the main screen with the returned intent. */
    static Intent signIn(JSONObject user) {
        Application app = RuntimeEnvironment.getApplication();
        // The token must be kept before the start screen runs, since that screen signs in with the
        // kept token.
        UserTokenKeeper.saveUserToken(app, TestServer.store().issueToken(user.getLongValue("id")));
        Intent main = restart();
        // A failed sign-in opens a different screen, so it fails here rather than in a later step.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Starts the app anew (not for the first time): the start screen; returns the screen it opens. */
    static Intent restart() {
        // Cleared before the start screen is built, so notifications from this run reach no
        // earlier test's screen.
        ActivityManager.destroyAllActivities();   // earlier tests' screens and their listeners
        Facade.getInstance().removeAllMView();
        // Marks the app as started before, so the start screen skips its first-start path.
        new SettingHelper(RuntimeEnvironment.getApplication(), "first_start_preference")
                .putBooleanPrefenerce("first_start_preference_key", false);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The start screen opens the next screen only after its sign-in answer, so waiting for it
        // to finish comes first.
        TestServer.await(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Clicks the view showing this text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches views whose text contains the given text, ignoring case; the
        // first match is clicked, and no match throws.
        found.get(0).performClick();
    }

    /** Chooses 相册 in the shown sheet and answers the album pick with a photo. */
    static void pickFromAlbum(Activity activity) {
        clickInDialog("相册");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // Real JPEG bytes (960 by 1600 at quality 90), so the app can decode the picked photo.
        Bitmap.createBitmap(960, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        // Registered before the result is delivered, because handling the result opens this URI.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpg.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /**
     * Opens the screen the click starts for a result, lets change act on it, and hands its result back:
     * as on Android, the result set by the time the screen finishes (one set after is lost).
     */
    static <T extends Activity> T forResult(Activity caller, int clickId, Class<T> screen, java.util.function.Consumer<T> change) {
        caller.findViewById(clickId).performClick();
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        change.accept(started);
        // Some editors finish inside change; only the others need the wait.
        if (!started.isFinishing()) {
            TestServer.await(started::isFinishing);
        }
        // The result is taken after the screen has finished, matching what Android would deliver.
        shadowOf(caller).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        return started;
    }
}
