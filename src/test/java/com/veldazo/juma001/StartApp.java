package com.veldazo.juma001;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command (README "Start"): starts the server stand-in, boots the app as Android does (the
 * manifest's Application and launcher activity, under a status bar), opens each screen the app starts until it rests, then
 * writes target/start.png of that screen and prints its name and texts. The start tests use it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * How long no screen may open or close before settle returns.
     */
    private static final long QUIET_MS = 3000;

    /** An open screen: its controller, the activity that started it and the request code. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        /**
         * -1 for a screen not started for a result. caller is null for the launch screen.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /** Open screens, top first. */
    private final Deque<Screen> screens = new ArrayDeque<>();

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void start() throws IOException {
        Activity top = new StartApp().launch().settle();
        View root = top.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Relative to the working directory, whose target folder must exist.
        File file = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("Screen: " + top.getClass().getName() + "\nTexts: " + texts
                + "\nPicture: " + file.getAbsolutePath());
    }

    /** Opens the activity of the manifest's launcher intent, on a screen with a status bar. */
    public StartApp launch() {
        showStatusBar();
        Application app = RuntimeEnvironment.getApplication();
        // The launch screen expects no result and was started by no screen.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
        return this;
    }

    /**
     * Gives the display a phone's status bar (24dp on top), so that screens get its window insets as
     * on a device. Robolectric 4.18.1 has none by default and keeps the switch package-private.
     */
    public static void showStatusBar() {
        try {
            // The class and its members are looked up by name, so a Robolectric without them fails
            // here with an AssertionError.
            Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
            Method display = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
            Field standard = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
            Method set = systemUi.getDeclaredMethod("setStatusBarBehavior", standard.getType());
            display.setAccessible(true);
            standard.setAccessible(true);
            set.setAccessible(true);
            set.invoke(display.invoke(null), standard.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper in step with the clock, opening the screens the app starts and closing
     * those it finishes, until nothing changes for 3 s; returns the top screen.
     */
    public Activity settle() {
        long quietUntil = System.currentTimeMillis() + QUIET_MS;
        while (System.currentTimeMillis() < quietUntil) {
            // Advances the looper clock by 20 ms and waits 20 ms of real time, so both posted
            // delays and background threads, such as server calls, move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Any change restarts the quiet window, so settle returns only after 3 s with nothing
            // opened or closed.
            if (step()) {
                quietUntil = System.currentTimeMillis() + QUIET_MS;
            }
        }
        // Needs at least one open screen, because peek on an empty deque gives null.
        return top();
    }

    private Activity top() {
        return screens.peek().controller.get();
    }

    private boolean step() {
        Deque<IntentForResult> started = new ArrayDeque<>();
        IntentForResult next;
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            // Takes the same start off the application's list as well, so the two records stay in
            // step.
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started.push(next);
        }
        // All starts are drained before any is opened, because open changes what top() returns.
        for (IntentForResult s : started) {
            open(s.intent, s.requestCode, top());
        }
        for (Screen s : screens) {
            if (s.controller.get().isFinishing()) {
                // Closes one finished screen per step. Returning true makes settle call step
                // again.
                close(s);
                return true;
            }
        }
        return !started.isEmpty();
    }

    private void open(Intent intent, int requestCode, Activity caller) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Intents that no manifest activity handles, such as links for a browser, are ignored.
        if (info == null) {
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            if (!screens.isEmpty()) {
                // The current top is paused and stopped before setup() creates, starts and resumes
                // the new screen, as on a device.
                screens.peek().controller.pause().stop();
            }
            screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), caller, requestCode));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void close(Screen s) {
        boolean top = s == screens.peek();
        // Only the top screen is still running. A screen below is already stopped and goes
        // straight to destroy.
        screens.remove(s);
        (top ? s.controller.pause().stop() : s.controller).destroy();
        if (top && !screens.isEmpty()) {
            // The screen below is restarted, gets onActivityResult and only then is resumed, as on
            // a device.
            screens.peek().controller.restart();
            // A result goes back only when a request code of 0 or more was given and the screen
            // now on top is the one that started it.
            if (s.requestCode >= 0 && s.caller == top()) {
                shadowOf(top()).callOnActivityResult(s.requestCode,
                        shadowOf(s.controller.get()).getResultCode(), shadowOf(s.controller.get()).getResultIntent());
            }
            screens.peek().controller.resume();
        }
    }

    private static void texts(View view, List<String> texts) {
        // Hidden subtrees add no texts. Texts are collected depth-first.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
