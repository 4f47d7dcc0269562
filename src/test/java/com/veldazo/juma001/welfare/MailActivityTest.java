/*
 * Tests the points mall screen against TestServer. Each test logs a user in with a set balance,
 * builds MailActivity, and calls the bridge object that the activity registered on its web view in
 * place of taps on the page. The checks then follow the result outward: the dialog shown, the
 * balance on the cached User and in the server's store, the records list, or the next activity
 * started.
 */
package com.veldazo.juma001.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.bean.template.TemplateManager;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.ui.activitys.MailActivity;
import com.veldazo.juma001.ui.activitys.WelfareActivity;
import com.veldazo.juma001.ui.dialog.MailAddressPostDialog;
import com.veldazo.juma001.ui.javaScriptCall.MailJSCallBack;
import com.veldazo.juma001.widget.sweetAlert.SweetAlertDialog;
import com.veldazo.juma001.widget.webview.CustomWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MailActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /**
     * Reads the text of the TextView with this id in a list row; a row without that id ends in a
     * NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void exchangingGoodsTakesItsIntegralAndShowsInTheRecords() throws Exception {
        final User user = WelfareTestSupport.loginUser("mail-exchange", 400);
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        CustomWebView webView = (CustomWebView) activity.findViewById(R.id.mail_webview);
        // The last URL the web view loaded is fetched again over HTTP, so the check reads the page
        // the server serves.
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url.endsWith("/welfare/mall.html"));
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("\"name\":\"聚吗定制保温杯\""));

        // What the page's "兑换" button does (a Robolectric WebView runs no JS).
        MailJSCallBack mail = (MailJSCallBack) shadowOf(webView).getJavascriptInterface(MailActivity.JS_NAME);
        assertEquals(400, mail.getIntegral());
        // The goods are chosen with the JSON the page would pass, costing 300, before
        // integralGoods asks for goods id 1.
        mail.setChooseGoods("{\"id\":1,\"name\":\"聚吗定制保温杯\",\"integral\":300,\"type\":1}");
        mail.integralGoods("1");
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MailAddressPostDialog);
        // Both the cached User and the server's record fall from 400 to 100, that is 400 minus the
        // 300 the goods cost.
        assertEquals(100, user.getIntegral());
        assertEquals(100, TestServer.store().user(user.getId()).getIntValue("integral"));

        // The result dialog leads to the records.
        View showCode = ShadowDialog.getLatestDialog().findViewById(R.id.try_again);
        assertEquals("查看验证码", ((TextView) showCode).getText().toString());
        showCode.performClick();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.mail_list_recyclerview);
        TestServer.await(() -> list.getChildCount() == 1);
        assertEquals("聚吗定制保温杯", text(list.getChildAt(0), R.id.name));
        assertEquals("未领取", text(list.getChildAt(0), R.id.state_text));

        mail.getIntegralDetail();
        // The row count is already one when the list turns to point details, so the wait is for
        // the row to gain an integral view; the detail shows the 300 spent as -300.
        TestServer.await(() -> list.getChildAt(0).findViewById(R.id.integral) != null);
        assertEquals("-300", text(list.getChildAt(0), R.id.integral));
        assertEquals("兑换聚吗定制保温杯", text(list.getChildAt(0), R.id.title));
        activity.finish();
    }

    @Test
    public void anExchangeBeyondTheUsersIntegralIsRefused() {
        User user = WelfareTestSupport.loginUser("mail-short", 100);
        TemplateManager.getInstance().initTemplates();
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        CustomWebView webView = (CustomWebView) activity.findViewById(R.id.mail_webview);
        MailJSCallBack mail = (MailJSCallBack) shadowOf(webView).getJavascriptInterface(MailActivity.JS_NAME);

        // Goods id 4 needs 500 points against a balance of 100, so an alert gives both figures and
        // no point is taken, on the device or on the server.
        mail.integralGoods("4");
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("积分不足：需要500积分，当前只有100积分",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_content)).getText().toString());
        assertEquals(100, user.getIntegral());
        assertEquals(100, TestServer.store().user(user.getId()).getIntValue("integral"));
        activity.finish();
    }

    @Test
    public void aCouponExchangeLeadsToTheCouponList() {
        WelfareTestSupport.loginUser("mail-coupon", 300);
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        CustomWebView webView = (CustomWebView) activity.findViewById(R.id.mail_webview);
        MailJSCallBack mail = (MailJSCallBack) shadowOf(webView).getJavascriptInterface(MailActivity.JS_NAME);

        // For goods id 3, a coupon, the same button is relabelled for coupons; its click starts
        // WelfareActivity with page extra 0, the coupon tab.
        mail.integralGoods("3");
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MailAddressPostDialog);
        TextView showCoupon = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.try_again);
        assertEquals("查看优惠券", showCoupon.getText().toString());
        showCoupon.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelfareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra(Constants.INTENT_PARAM_WELFARE_DEFAULT, -1));
        activity.finish();
    }
}
