/*
 * Drives the password-reset screen. The first test asks for a code, reads it from the server's
 * sent messages, and enters it with a new password. It then checks that the server saved that
 * password exactly. The second test checks that the sent code never appears in a toast. Each test
 * binds a user to its own phone, so their text messages don't mix.
 */
package com.veldazo.juma001.oldaccount;

import static com.veldazo.juma001.oldaccount.OldAccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.RetrievePwdActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrievePwdActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void textedCodeResetsThePassword() {
        String phone = "13800000303";
        JSONObject user = OldAccountTestSupport.userWithPhone(phone);
        RetrievePwdActivity activity = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();

        type((EditText) activity.findViewById(R.id.phone_num_field), phone);
        activity.findViewById(R.id.send_code_button).performClick();
        // Waits for exactly one message to this phone. Since no other test uses this number, the
        // one message is this send.
        TestServer.await(() -> OldAccountTestSupport.smsCount(phone) == 1);
        // The newest code sent to the phone is the one typed in.
        type((EditText) activity.findViewById(R.id.identify_code_field), OldAccountTestSupport.lastCode(phone));
        type((EditText) activity.findViewById(R.id.new_pwd_field), "new&secret=1+%");   // &, =, + and % reach the server as typed
        activity.findViewById(R.id.resetpwd_ok_button).performClick();

        TestServer.await(activity::isFinishing);
        synchronized (TestServer.store()) {
            // The server's passwords map is keyed by the user's numeric id.
            assertEquals("new&secret=1+%", OldAccountTestSupport.oldState().passwords.get(user.getLongValue("id")));
        }
    }

    @Test
    public void theScreenDoesNotShowTheTextedCode() {
        String phone = "13800000304";
        OldAccountTestSupport.userWithPhone(phone);
        RetrievePwdActivity activity = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();

        type((EditText) activity.findViewById(R.id.phone_num_field), phone);
        activity.findViewById(R.id.send_code_button).performClick();
        // Waits for the code-sent toast, so the check below runs after the send's reply has been
        // shown.
        TestServer.await(() -> ShadowToast.showedToast(activity.getString(R.string.signin_code_sent_old)));
        // Fails if any toast so far showed the bare code.
        assertFalse(ShadowToast.showedToast(OldAccountTestSupport.lastCode(phone)));
    }
}
