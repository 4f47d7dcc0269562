/*
 * Checks password login on the older account screen with a single activity. A wrong password shows
 * the failure toast and leaves the screen open with no session. The stored password then logs in,
 * finishes the screen with result code 1 and saves the user's id as the session uuid.
 */
package com.veldazo.juma001.oldaccount;

import static com.veldazo.juma001.oldaccount.OldAccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.SigninAccountActivity;
import com.veldazo.juma001.util.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SigninAccountActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void rightPasswordLogsInAndAWrongOneIsRefused() {
        JSONObject user = OldAccountTestSupport.userWithPhone("13800000202");
        synchronized (TestServer.store()) {
            // The password is put straight into the server's old-API state, keyed by user id, for
            // the login to be checked against.
            OldAccountTestSupport.oldState().passwords.put(user.getLongValue("id"), "secret&7=7+%");
        }
        SigninAccountActivity activity = Robolectric.buildActivity(SigninAccountActivity.class).setup().get();
        EditText password = (EditText) activity.findViewById(R.id.signin_password_field);
        type((EditText) activity.findViewById(R.id.account_edit_text), "13800000202");

        // Any text other than the stored password must be refused.
        type(password, "secret78");
        activity.findViewById(R.id.login_ok).performClick();
        // Waits for the failure toast, which is what marks the refused login.
        TestServer.await(() -> activity.getString(R.string.signin_account_failed_old)
                .equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the screen open and stores no session.
        assertFalse(activity.isFinishing());
        assertNull(UserSession.getInstance(activity).getUuid());

        type(password, "secret&7=7+%");   // &, =, + and % reach the server as typed
        activity.findViewById(R.id.login_ok).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        // The session uuid is the server user's id in string form.
        assertEquals(user.getString("id"), UserSession.getInstance(activity).getUuid());
    }
}
