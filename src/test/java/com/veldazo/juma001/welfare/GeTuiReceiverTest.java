/*
 * Delivers each kind of push message the app handles and checks the alert it opens and the change
 * it makes to the cached user. A message is JSON whose id picks the kind, from 10000 to 10005. Its
 * data carries a new value, or a name or image to show. Points, experience and coin messages carry
 * new totals, and their alerts show the gain over the user's current value, so the test sets those
 * values first. A drop in points is checked to change the user without opening an alert.
 */
package com.veldazo.juma001.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.ui.activitys.SignInActivity;
import com.veldazo.juma001.ui.dialog.appAlert.ActivityAlert;
import com.veldazo.juma001.ui.dialog.appAlert.CouponAlert;
import com.veldazo.juma001.ui.dialog.appAlert.ExpAlert;
import com.veldazo.juma001.ui.dialog.appAlert.GiftAlert;
import com.veldazo.juma001.ui.dialog.appAlert.IntegralAlert;
import com.veldazo.juma001.ui.dialog.appAlert.JumaCoinAlert;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs under Robolectric so the alerts are built as real dialogs and shown through the main
 * looper.
 */
@RunWith(RobolectricTestRunner.class)
public class GeTuiReceiverTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /** Delivers one push message through the GeTui stand-in and returns the alert it shows. */
    private static Dialog push(String message, Class<? extends Dialog> alert) {
        PushManager.deliver(RuntimeEnvironment.getApplication(), message);
        // The alert is shown through the main looper, so queued work is run before looking for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is of the expected class and still showing.
        assertTrue(alert.getSimpleName() + " expected", alert.isInstance(dialog) && dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPushKindShowsItsAlertAndUpdatesTheUser() {
        User user = WelfareTestSupport.loginUser("push-alerts", 100);
        // Local starting values for experience and coins, from which the alerts below compute
        // gains of 5 and 3.
        user.setVipExp(10);
        user.setJumaCoin(5);
        // A SignInActivity is open while the messages arrive, and it is finished at the end.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();

        Dialog integral = push("{\"id\":10000,\"data\":{\"integral\":130}}", IntegralAlert.class);
        // 130 against the 100 the user started with: a gain of 30.
        assertEquals("30", text(integral, R.id.integral));
        assertEquals(130, user.getIntegral());
        integral.findViewById(R.id.close).performClick();
        // A decrease is applied without an alert.
        PushManager.deliver(RuntimeEnvironment.getApplication(), "{\"id\":10000,\"data\":{\"integral\":120}}");
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the closed points alert, so no new dialog was created for the
        // drop.
        assertEquals(integral, ShadowDialog.getLatestDialog());
        assertEquals(120, user.getIntegral());

        Dialog exp = push("{\"id\":10001,\"data\":{\"exp\":15}}", ExpAlert.class);
        // 15 − 10 = 5.
        assertEquals("5", text(exp, R.id.exp));
        assertEquals(15, user.getVipExp());
        exp.findViewById(R.id.close).performClick();

        Dialog coin = push("{\"id\":10002,\"data\":{\"jumaCoin\":8}}", JumaCoinAlert.class);
        // 8 − 5 = 3 coins.
        assertEquals("获得3个聚币", text(coin, R.id.coin_title));
        assertEquals(8, user.getJumaCoin());
        coin.findViewById(R.id.close).performClick();

        Dialog coupon = push("{\"id\":10003,\"data\":{\"name\":\"满200减20元券\"}}", CouponAlert.class);
        assertEquals("满200减20元券", text(coupon, R.id.name));
        coupon.findViewById(R.id.close).performClick();

        Dialog gift = push("{\"id\":10004,\"data\":{\"name\":\"聚吗定制保温杯\"}}", GiftAlert.class);
        assertEquals("聚吗定制保温杯", text(gift, R.id.name));
        gift.findViewById(R.id.close).performClick();

        // The activity alert is only checked for its type and is dismissed directly.
        push("{\"id\":10005,\"data\":{\"image\":\"activity.png\"}}", ActivityAlert.class).dismiss();
        activity.finish();
    }
}
