/*
 * Tests the settings and feedback screens against the test server: WeChat binding through a
 * WXEntryActivity answer, phone binding, the pay password, logout, feedback and the update check.
 * Rows are tapped with the main looper drained after each tap, and a screen a row starts is built
 * from the intent that tap recorded. Where a test adds a version to the server's list it removes
 * it in finally, so later tests see the list as before, and the static binding flag is cleared
 * after every test.
 */
package com.veldazo.juma001.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.JuMaMain;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.ui.activitys.BindPhoneNumActivity;
import com.veldazo.juma001.ui.activitys.LoginActivity;
import com.veldazo.juma001.ui.activitys.PwdModifyActivity;
import com.veldazo.juma001.ui.activitys.SettingActivity;
import com.veldazo.juma001.ui.activitys.SuggestActivity;
import com.veldazo.juma001.ui.dialog.UpdateApkDialog;
import com.veldazo.juma001.utils.UserTokenKeeper;
import com.veldazo.juma001.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import juma.server.MineApi;
import juma.server.UpdateApi;

/** Issue 10: settings (WeChat binding, logout, update check) and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @After
    public void bindingOver() {
        // A static field outlives the test that set it, so it is cleared after each one.
        JuMaMain.isBindWeixin = false;   // a refused binding leaves the flag set
    }

    private static String wxStatus(SettingActivity settings) {
        return ((TextView) settings.findViewById(R.id.bind_wx_textview)).getText().toString();
    }

    /** Taps the WeChat row; WeChat answers the sign-in request with this account's code (null: a new one). */
    private static SettingActivity bindWeixin(JSONObject user, String wxCode) {
        MineTestSupport.signIn(user);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Callers pass a user with no WeChat bound, so the row must read 未绑定 before the tap.
        assertEquals("未绑定", wxStatus(settings));
        settings.findViewById(R.id.mine_bind_weixin_layout).performClick();
        // The tap starts a screen; the intent it recorded is then handed to WXEntryActivity as
        // WeChat's answer.
        Intent answer = shadowOf(settings).getNextStartedActivity();
        if (wxCode != null) {
            // Only a given code overrides the extra; null keeps whatever the recorded intent
            // already carries.
            answer.putExtra("standin_wx_resp_code", wxCode);
        }
        // Setting up the entry screen delivers the answer; its outcome reaches the settings screen
        // asynchronously, so callers poll for it.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        return settings;
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_content)).getText().toString();
    }

    @Test
    public void weixinBindingBindsTheAccount() {
        JSONObject user = MineTestSupport.newUser();
        SettingActivity settings = bindWeixin(user, null);
        // The status row changes only after the server accepts the binding, hence the poll.
        TestServer.await(() -> "已绑定".equals(wxStatus(settings)));
        assertEquals(1, user.getIntValue("isBindWx"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weixinBoundToAnotherAccountGetsTheWarning() {
        // Another user is bound to wx-taken first, so this user's answer names an account already
        // taken.
        long other = MineTestSupport.newUser("wx-taken").getLongValue("id");
        JSONObject user = MineTestSupport.newUser();
        SettingActivity settings = bindWeixin(user, "wx-taken");
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && dialogText().startsWith("当前微信已经绑定"));
        assertEquals(0, user.getIntValue("isBindWx"));
        // The store still maps wx-taken to the first user's id, so the refused binding changed
        // nothing.
        assertEquals(other, (long) TestServer.store().wxOpenIds.get("wx-taken"));
        assertEquals("未绑定", wxStatus(settings));
    }

    @Test
    public void weixinAnswerWithoutACodeClosesQuietly() {
        MineTestSupport.signIn(MineTestSupport.newUser());
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.mine_bind_weixin_layout).performClick();
        Intent answer = shadowOf(settings).getNextStartedActivity();
        // With the code removed, the entry screen must finish at once and show no toast at all.
        answer.removeExtra("standin_wx_resp_code");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Taps the settings row and opens the screen it starts. */
    private static <T extends Activity> T openRow(SettingActivity settings, int row, Class<T> screen) {
        tap(settings, row);
        // Built from the intent the tap recorded, so the screen gets exactly what the row sent.
        return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** A tap, then the main looper runs (as between two taps of a user). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs what the click posted, such as the dialog that callers check right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void bindPhoneBindsAnElevenDigitNumberAndTheRowShowsItMasked() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals("未绑定", ((TextView) settings.findViewById(R.id.bind_phone)).getText().toString());
        BindPhoneNumActivity bind = openRow(settings, R.id.mine_bind_phone_layout, BindPhoneNumActivity.class);

        // Ten digits are refused with a dialog and the screen stays open; the next value has
        // eleven.
        type(bind, R.id.bind_phone_edittext, "1381234567");
        tap(bind, R.id.confirm);
        assertEquals("请输入正确的11位手机号", dialogText());
        assertFalse(bind.isFinishing());

        type(bind, R.id.bind_phone_edittext, "13812345678");
        tap(bind, R.id.confirm);
        TestServer.await(bind::isFinishing);
        assertEquals("13812345678", user.getString("bindPhone"));
        assertEquals(1, user.getIntValue("isBindPhone"));
        // Pausing and resuming the settings screen makes it show the new binding; the number keeps
        // its first 3 and last 4 digits, 138 and 5678, with four asterisks between.
        controller.pause().resume();
        assertEquals("更换", ((TextView) settings.findViewById(R.id.bind_phone)).getText().toString());
        assertEquals("138****5678", ((TextView) settings.findViewById(R.id.phone_no)).getText().toString());
    }

    @Test
    public void payPasswordIsSetThenChangedWithTheOldOne() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("设置", ((TextView) settings.findViewById(R.id.modify)).getText().toString());
        PwdModifyActivity pwd = openRow(settings, R.id.mine_pwd_layout, PwdModifyActivity.class);
        // With no pay password yet the row reads 设置 and the old-password field is hidden; once one
        // is set the row reads 修改 and the change screen takes the old one.
        assertEquals(View.GONE, pwd.findViewById(R.id.pwd_old_edittext).getVisibility());

        tap(pwd, R.id.confirm);
        assertEquals("请输入支付密码", dialogText());
        type(pwd, R.id.pwd_new_edittext, "123456");
        type(pwd, R.id.pwd_again_edittext, "123465");
        tap(pwd, R.id.confirm);
        // 123456 and 123465 differ in their last two digits, so they are refused and the pwd flag
        // stays 0.
        assertEquals("两次输入的新密码不一致", dialogText());
        assertEquals(0, user.getIntValue("pwd"));

        type(pwd, R.id.pwd_again_edittext, "123456");
        tap(pwd, R.id.confirm);
        TestServer.await(pwd::isFinishing);
        assertEquals(1, user.getIntValue("pwd"));

        // A fresh settings screen reads the now-set flag and shows 修改.
        settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("修改", ((TextView) settings.findViewById(R.id.modify)).getText().toString());
        PwdModifyActivity change = openRow(settings, R.id.mine_pwd_layout, PwdModifyActivity.class);
        type(change, R.id.pwd_old_edittext, "654321");
        type(change, R.id.pwd_new_edittext, "888888");
        type(change, R.id.pwd_again_edittext, "888888");
        tap(change, R.id.confirm);
        // The wrong old password 654321 is refused asynchronously, so the test polls for the
        // dialog and the screen stays open.
        TestServer.await(() -> "原支付密码不正确".equals(dialogText()));
        assertFalse(change.isFinishing());

        type(change, R.id.pwd_old_edittext, "123456");
        tap(change, R.id.confirm);
        TestServer.await(change::isFinishing);
        // The server keeps pay passwords by user id; the new one replaced 123456.
        assertEquals("888888", TestServer.store().area(MineApi.State.class).payPasswords.get(user.getLongValue("id")));
    }

    @Test
    public void logoutReturnsToLoginAndRestartStaysLoggedOut() {
        MineTestSupport.signIn(MineTestSupport.newUser());
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.exit).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Logout clears both the in-memory token and the kept one; with neither, a fresh start
        // routes to LoginActivity.
        assertNull(Constants.getAppToken());
        assertNull(UserTokenKeeper.readToken(settings));
        assertEquals(LoginActivity.class.getName(), MineTestSupport.restart().getComponent().getClassName());
    }

    @Test
    public void feedbackReachesTheServer() {
        JSONObject user = MineTestSupport.newUser();
        MineTestSupport.signIn(user);
        SuggestActivity suggest = Robolectric.setupActivity(SuggestActivity.class);
        ((EditText) suggest.findViewById(R.id.suggest)).setText("希望多些川菜套餐");
        suggest.findViewById(R.id.confirm).performClick();

        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && "谢谢您的宝贵意见～～".equals(dialogText()));
        List<JSONObject> suggestions = TestServer.store().area(MineApi.State.class).suggestions;
        // The last entry in the server's list is the one just sent.
        JSONObject last = suggestions.get(suggestions.size() - 1);
        assertEquals(user.getLongValue("id"), last.getLongValue("userId"));
        assertEquals("希望多些川菜套餐", last.getString("content"));
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        MineTestSupport.signIn(MineTestSupport.newUser());
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.mine_version_layout).performClick();
        // With only the server's starting versions, the check ends in the already-latest toast.
        TestServer.await(() -> "您的聚吗已是最新版本~~".equals(ShadowToast.getTextOfLatestToast()));

        // The installer file name is juma_1.1.apk; f is 0 here and 1 in the forced test below.
        JSONObject v11 = JSONObject.parseObject("{\"v\":\"1.1\",\"p\":\"juma_1.1.apk\",\"f\":0,\"t\":\"新增意见反馈\"}");
        List<Object> versions = TestServer.store().area(UpdateApi.State.class).versions;
        // Added to the server's own list, so the next check sees 1.1 as newer.
        versions.add(v11);
        try {
            settings.findViewById(R.id.mine_version_layout).performClick();
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("1.1", ((TextView) offer.findViewById(R.id.version)).getText().toString());

            offer.findViewById(R.id.update).performClick();
            TestServer.await(() -> !offer.isShowing());
            Intent install = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The install intent points at the downloaded installer file, which must not be empty.
            assertTrue(new File(install.getData().getPath()).length() > 0);
        } finally {
            // Removed even if an assertion fails, so later tests see the list as before.
            versions.remove(v11);
        }
    }

    @Test
    public void aForcedUpdateWhoseDownloadFailsOffersTheUpdateAgain() {
        MineTestSupport.signIn(MineTestSupport.newUser());
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // the installer file is missing on the server, so its download fails
        JSONObject v12 = JSONObject.parseObject("{\"v\":\"1.2\",\"p\":\"juma_1.2.apk\",\"f\":1,\"t\":\"必须更新\"}");
        List<Object> versions = TestServer.store().area(UpdateApi.State.class).versions;
        versions.add(v12);
        try {
            settings.findViewById(R.id.mine_version_layout).performClick();
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog);
            Dialog offer = ShadowDialog.getLatestDialog();
            offer.findViewById(R.id.update).performClick();
            // The failed download shows 下载失败; for this version the offer stays open with its
            // update button shown, so it can be tried again.
            TestServer.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(offer.isShowing());
            assertTrue(offer.findViewById(R.id.update).isShown());
        } finally {
            // Removed even if an assertion fails, so later tests see the list as before.
            versions.remove(v12);
        }
    }
}
