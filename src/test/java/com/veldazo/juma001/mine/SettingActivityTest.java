package com.veldazo.juma001.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.JuMaMain;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.ui.activitys.LoginActivity;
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
        JuMaMain.isBindWeixin = false;   // a refused binding leaves the flag set
    }

    private static String wxStatus(SettingActivity settings) {
        return ((TextView) settings.findViewById(R.id.bind_wx_textview)).getText().toString();
    }

    /** Taps the WeChat row; WeChat answers the sign-in request with this account's code (null: a new one). */
    private static SettingActivity bindWeixin(JSONObject user, String wxCode) {
        MineTestSupport.signIn(user);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("未绑定", wxStatus(settings));
        settings.findViewById(R.id.mine_bind_weixin_layout).performClick();
        Intent answer = shadowOf(settings).getNextStartedActivity();
        if (wxCode != null) {
            answer.putExtra("standin_wx_resp_code", wxCode);
        }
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
        TestServer.await(() -> "已绑定".equals(wxStatus(settings)));
        assertEquals(1, user.getIntValue("isBindWx"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weixinBoundToAnotherAccountGetsTheWarning() {
        long other = MineTestSupport.newUser("wx-taken").getLongValue("id");
        JSONObject user = MineTestSupport.newUser();
        SettingActivity settings = bindWeixin(user, "wx-taken");
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && dialogText().startsWith("当前微信已经绑定"));
        assertEquals(0, user.getIntValue("isBindWx"));
        assertEquals(other, (long) TestServer.store().wxOpenIds.get("wx-taken"));
        assertEquals("未绑定", wxStatus(settings));
    }

    @Test
    public void logoutReturnsToLoginAndRestartStaysLoggedOut() {
        MineTestSupport.signIn(MineTestSupport.newUser());
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.exit).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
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
        JSONObject last = suggestions.get(suggestions.size() - 1);
        assertEquals(user.getLongValue("id"), last.getLongValue("userId"));
        assertEquals("希望多些川菜套餐", last.getString("content"));
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        MineTestSupport.signIn(MineTestSupport.newUser());
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.mine_version_layout).performClick();
        TestServer.await(() -> "您的聚吗已是最新版本~~".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject v11 = JSONObject.parseObject("{\"v\":\"1.1\",\"p\":\"juma_1.1.apk\",\"f\":0,\"t\":\"新增意见反馈\"}");
        List<Object> versions = TestServer.store().area(UpdateApi.State.class).versions;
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
            assertTrue(new File(install.getData().getPath()).length() > 0);
        } finally {
            versions.remove(v11);
        }
    }
}
