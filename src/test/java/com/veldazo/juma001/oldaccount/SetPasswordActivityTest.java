/*
 * Signs a server user in on the older screens and enters the same new password in both fields of
 * SetPasswordActivity. Once the screen finishes, it checks that the server stored that password
 * for the user's id.
 */
package com.veldazo.juma001.oldaccount;

import static com.veldazo.juma001.oldaccount.OldAccountTestSupport.type;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.SetPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void changesTheSignedInUsersPassword() {
        JSONObject user = OldAccountTestSupport.userWithPhone("13800000404");
        OldAccountTestSupport.signIn(user);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();

        // &, =, + and % reach the server as typed
        type((EditText) activity.findViewById(R.id.new_password), "changed&6=6+%");
        // The confirmation holds the same text, so the two fields match.
        type((EditText) activity.findViewById(R.id.confirm_password_field), "changed&6=6+%");
        activity.findViewById(R.id.set_pwd_ok_button).performClick();

        // Finishing marks that the server's reply was handled; the stored password is then read
        // under the store's lock.
        TestServer.await(activity::isFinishing);
        synchronized (TestServer.store()) {
            assertEquals("changed&6=6+%", OldAccountTestSupport.oldState().passwords.get(user.getLongValue("id")));
        }
    }
}
