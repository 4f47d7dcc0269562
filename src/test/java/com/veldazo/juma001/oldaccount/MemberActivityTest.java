/*
 * Checks that MemberActivity shows the server user's nickname and phone, and that editing the
 * nickname saves it on the server and shows it again on return. Editing goes through
 * PersonalDataActivity. The nickname item's click intent is captured and used to build the edit
 * screen by hand, because Robolectric does not start the next activity on its own.
 */
package com.veldazo.juma001.oldaccount;

import static com.veldazo.juma001.oldaccount.OldAccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.MemberActivity;
import com.veldazo.juma001.activity.PersonalDataActivity;
import com.veldazo.juma001.widget.SettingItemLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void showsTheUserAndSavesAChangedNickname() {
        JSONObject user = OldAccountTestSupport.userWithPhone("13800000505");
        // Set before signIn so that both the saved session and the first screen carry this
        // nickname.
        user.put("nikeName", "老张");
        OldAccountTestSupport.signIn(user);
        ActivityController<MemberActivity> member = Robolectric.buildActivity(MemberActivity.class).setup();
        SettingItemLayout nickname = (SettingItemLayout) member.get().findViewById(R.id.identifier_nickname);
        assertEquals("老张", nickname.getValue());
        assertEquals("13800000505", ((SettingItemLayout) member.get().findViewById(R.id.identifier_phone)).getValue());

        nickname.performClick();
        Intent next = shadowOf(member.get()).getNextStartedActivity();
        PersonalDataActivity edit = Robolectric.buildActivity(PersonalDataActivity.class, next).setup().get();
        EditText field = (EditText) edit.findViewById(R.id.personal_data_edit);
        assertEquals("老张", field.getText().toString());
        type(field, "小马");
        edit.findViewById(R.id.titleBarRightText).performClick();
        // The save is asynchronous; the edit screen finishing marks that the server's reply was
        // handled.
        TestServer.await(edit::isFinishing);

        synchronized (TestServer.store()) {
            // The server stored the new name on the same user object, which is read under the
            // store's lock.
            assertEquals("小马", user.getString("nikeName"));
        }
        // Pausing and resuming the member screen is what makes the new name show up in the
        // assertion below.
        member.pause().resume();
        assertEquals("小马", nickname.getValue());
    }
}
