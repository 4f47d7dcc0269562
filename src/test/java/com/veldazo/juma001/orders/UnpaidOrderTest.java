/*
 * Follows an order that is never paid. It goes from the order form, through a WeChat attempt that
 * comes back cancelled, to the order list. A second attempt with Alipay then fails, and the test
 * checks the server's record of the order. Each payment step waits for the current screen to start
 * its next activity, then builds that activity from the started intent, so the test runs the same
 * hand-offs the app makes. At the end both result screens must show the meal name the server holds
 * for the order.
 */
package com.veldazo.juma001.orders;

import static com.veldazo.juma001.orders.OrdersTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.ui.activitys.OrderListActivity;
import com.veldazo.juma001.ui.activitys.PayActivity;
import com.veldazo.juma001.ui.activitys.PayResultActivity;
import com.veldazo.juma001.ui.activitys.RepayActivity;
import com.veldazo.juma001.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 9: WeChat and Alipay answer unpaid; the result screen says so; the order list pays again. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidOrderTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void aWeChatOrderEndsUnpaidAndIsPaidAgainWithAlipayFromTheOrderList() {
        OrdersTestSupport.loginUser("orders-unpaid", 0);
        final PayActivity pay = OrdersTestSupport.payActivity(21, 103);
        pay.findViewById(R.id.payment_button).performClick();
        // The pay button opens a dialog of payment ways; this picks WeChat.
        ShadowDialog.getLatestDialog().findViewById(R.id.payByWeiXin).performClick();
        TestServer.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // WXEntryActivity is built from the intent the form started, and it in turn starts the
        // result screen.
        WXEntryActivity weiXin = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class,
                shadowOf(weiXin).getNextStartedActivity()).setup().get();
        assertEquals("支付已取消", text(result, R.id.title_center_textview));
        // The order form closes once a result screen is reached.
        assertTrue(pay.isFinishing());

        OrderListActivity list = OrdersTestSupport.orderList(1);
        View row = ((RecyclerView) list.findViewById(R.id.mine_order_list_recyclerview)).getChildAt(0);
        assertEquals("待付款", text(row, R.id.item_mine_order_meal_status_textview));
        // Two adults at 98 yuan, with no coupon or points.
        assertEquals("总价：196.00", text(row, R.id.item_mine_order_list_amount_textview));
        // On an unpaid row the action button starts RepayActivity for that order.
        row.findViewById(R.id.item_mine_order_list_action_btn).performClick();
        Intent again = shadowOf(list).getNextStartedActivity();
        final RepayActivity repay = Robolectric.buildActivity(RepayActivity.class, again).setup().get();
        assertEquals("总价：¥196.00", text(repay, R.id.home_repay_amount_textview));
        repay.findViewById(R.id.home_repay_pay_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.payByZfb).performClick();
        TestServer.await(() -> shadowOf(repay).peekNextStartedActivity() != null);
        // result is reassigned on the next line, so the lambda below needs these effectively final
        // copies of both screens.
        PayResultActivity cancelled = result;
        result = Robolectric.buildActivity(PayResultActivity.class, shadowOf(repay).getNextStartedActivity()).setup().get();
        assertEquals("支付失败", text(result, R.id.title_center_textview));

        JSONObject order = TestServer.post(HttpConstant.ORDER_LIST, new JSONObject()).getJSONArray("data").getJSONObject(0);
        assertEquals(1, order.getIntValue("status"));
        // The order stays at status 1 and now holds payWay 2, from the Alipay attempt.
        assertEquals(2, order.getIntValue("payWay"));

        // Each result screen asks for the order 4 s after it opens; its answer must land in this test.
        String meal = order.getString("mealName");
        PayResultActivity failed = result;
        // Waits until both screens, the older one included, show the meal name the server gives
        // for the order.
        TestServer.await(() -> meal.equals(text(cancelled, R.id.pay_result_meal_name_tv))
                && meal.equals(text(failed, R.id.pay_result_meal_name_tv)));
    }
}
