/*
 * Tests the older sign-in screen, by texted code and by WeChat. Two tests request a code and read
 * it from the server's sent messages. The first checks that a wrong code is refused and the right
 * one finishes the screen with result code 1. The second checks that the right code still works
 * after the activity is recreated between sending and entering it. The WeChat test clicks once
 * with no WeChat package installed and once after installing one. It passes the launched intent
 * through WXEntryActivity and delivers its answer back with newIntent. Each test destroys its
 * controller at the end.
 */
package com.veldazo.juma001.oldaccount;

import static com.veldazo.juma001.oldaccount.OldAccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.SigninActivity;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SigninActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void textedCodeLogsInAndAWrongCodeIsRefused() {
        String phone = "13800000101";
        JSONObject user = OldAccountTestSupport.userWithPhone(phone);
        // Kept as a controller so the screen can be destroyed at the end.
        ActivityController<SigninActivity> signin = Robolectric.buildActivity(SigninActivity.class).setup();
        SigninActivity activity = signin.get();
        EditText code = (EditText) activity.findViewById(R.id.activity_signin_code_input);
        type((EditText) activity.findViewById(R.id.activity_signin_phone_input), phone);
        activity.findViewById(R.id.activity_signin_code_button).performClick();
        // Each test uses its own phone, so a count of one means this test's send has been stored.
        TestServer.await(() -> OldAccountTestSupport.smsCount(phone) == 1);
        String sent = OldAccountTestSupport.lastCode(phone);

        // Changing only the first digit keeps the length while making the code differ from the one
        // sent.
        type(code, "9" + sent.substring(1)); // the server's codes have no 9
        shadowOf(activity).setCurrentFocus(code); // Robolectric keeps the focused view apart
        activity.findViewById(R.id.activity_signin_button).performClick();
        TestServer.await(() -> activity.getString(R.string.err_hint_code_invalid)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.err_hint_code_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused code must not store a session.
        assertNull(UserSession.getInstance(activity).getUuid());

        type(code, sent);
        activity.findViewById(R.id.activity_signin_button).performClick();
        TestServer.await(activity::isFinishing);
        // Result code 1 is what the screen returns after a successful sign-in.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(user.getString("id"), UserSession.getInstance(activity).getUuid());
        signin.destroy();   // a closed sign-in screen leaves the shown activities
    }

    @Test
    public void textedCodeStillLogsInAfterTheScreenIsRecreated() {
        String phone = "13800000102";
        OldAccountTestSupport.userWithPhone(phone);
        ActivityController<SigninActivity> signin = Robolectric.buildActivity(SigninActivity.class).setup();
        type((EditText) signin.get().findViewById(R.id.activity_signin_phone_input), phone);
        signin.get().findViewById(R.id.activity_signin_code_button).performClick();
        TestServer.await(() -> OldAccountTestSupport.smsCount(phone) == 1);

        // The code is entered only on the rebuilt activity, so the login must succeed without the
        // instance that sent it.
        SigninActivity activity = signin.recreate().get(); // e.g. the phone is turned
        EditText code = (EditText) activity.findViewById(R.id.activity_signin_code_input);
        type(code, OldAccountTestSupport.lastCode(phone));
        shadowOf(activity).setCurrentFocus(code);
        activity.findViewById(R.id.activity_signin_button).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        signin.destroy();
    }

    @Test
    public void weChatLoginSignsInTheWeChatUser() {
        ActivityController<SigninActivity> signin = Robolectric.buildActivity(SigninActivity.class).setup();
        SigninActivity activity = signin.get();
        activity.findViewById(R.id.activity_signin_icon_weixin).performClick();
        // With no WeChat package installed, the click only shows this toast.
        assertEquals(activity.getString(R.string.hint_wx_notinstall), ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm in the shadow package manager is what lets the
        // second click go on to WeChat.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        activity.findViewById(R.id.activity_signin_icon_weixin).performClick();
        // WeChat answers the package's entry screen, which hands the answer on to the sign-in screen
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The entry screen finishes as soon as it has passed the answer on.
        assertTrue(entry.isFinishing());
        Intent answer = shadowOf(entry).getNextStartedActivity();
        assertEquals(SigninActivity.class.getName(), answer.getComponent().getClassName());
        // Delivers the answer as a new intent to the same sign-in instance instead of starting
        // another one.
        signin.newIntent(answer);
        // WeChat sign-in completes asynchronously; the session uuid appearing marks its end.
        TestServer.await(() -> UserSession.getInstance(activity).getUuid() != null);
        synchronized (TestServer.store()) {
            // The signed-in id must be one the server mapped from a WeChat open id.
            assertTrue(TestServer.store().wxOpenIds.containsValue(Long.valueOf(UserSession.getInstance(activity).getUuid())));
        }
        signin.destroy();
    }
}
