/*
 * Checks that an order whose coupon and points bring the price to zero is paid without a payment
 * provider, and that the server refuses such an order when they fall short. The first test drives
 * the real screens: it buys a coupon with points, fills the order form, picks the coupon on
 * CouponListActivity and hands its result back, types points, and pays. It then reads the order
 * list and the points stored on the server. The second test posts the order straight to the server
 * and checks that neither points nor orders change. Each test logs in under its own WeChat code
 * first.
 */
package com.veldazo.juma001.orders;

import static com.veldazo.juma001.orders.OrdersTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.ui.activitys.CouponListActivity;
import com.veldazo.juma001.ui.activitys.OrderListActivity;
import com.veldazo.juma001.ui.activitys.PayActivity;
import com.veldazo.juma001.ui.activitys.PayResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 9: an order its coupon and points cover is paid directly (payWay 0); the server checks. */
@RunWith(RobolectricTestRunner.class)
public class PayDirectTest {

    @BeforeClass
    public static void startServer() {
        // Starts the test server once for the class; the logins and API calls below go to it.
        TestServer.startClass();
    }

    @Test
    public void anOrderCoveredByCouponAndPointsIsPaidDirectlyAndListedAsPaid() {
        // Starts with 2500 points: 500 go on the coupon and 1960 on the order, leaving the 40
        // checked at the end.
        User user = OrdersTestSupport.loginUser("orders-direct", 2500);
        JSONObject goods = new JSONObject();
        goods.put("goodsId", 4);
        OrdersTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods);   // 儿童免单券 for 500 points

        // 2 adults and a child: 98 + 98 + 48 yuan; the coupon frees the child, 1960 points the rest.
        final PayActivity pay = OrdersTestSupport.payActivity(21, 103);
        pay.findViewById(R.id.plus_children_num_btn).performClick();
        pay.findViewById(R.id.rebate_layout).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivity();
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, pick).setup().get();
        final RecyclerView rows = (RecyclerView) coupons.findViewById(R.id.home_coupon_select_recyclerview);
        // Waits for the coupon list to load from the server with exactly the one coupon just
        // bought.
        TestServer.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.item_coupon_list_layout).performClick();
        // Hands the coupon page's own result code and intent back to the order form, as the system
        // would when CouponListActivity finishes; pick is the intent the form started, so it
        // matches the form's request.
        shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("¥-48.00", text(pay, R.id.rebate_price));
        OrdersTestSupport.typePoints(pay, "1960");
        // The price after the coupon is 196 yuan, and 1960 points cover it at 10 points a yuan, so
        // nothing is left to pay.
        assertEquals("¥0.00", text(pay, R.id.total_price));

        pay.findViewById(R.id.payment_button).performClick();
        // Payment goes through the server, so the test waits until the form starts its next
        // screen; peek leaves the intent in place for the get on the next line.
        TestServer.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // With -100 as the default, a missing extra fails instead of reading as 0.
        assertEquals(0, result.getIntExtra("juma001_pay_result", -100));

        // One order is expected, so the list waits for two children: the row and the footer.
        OrderListActivity list = OrdersTestSupport.orderList(1);
        View row = ((RecyclerView) list.findViewById(R.id.mine_order_list_recyclerview)).getChildAt(0);
        assertEquals("激情四射套餐", text(row, R.id.item_mine_order_meal_name_textview));
        assertEquals("待消费", text(row, R.id.item_mine_order_meal_status_textview));
        assertEquals("总价：0.00", text(row, R.id.item_mine_order_list_amount_textview));
        assertEquals("查看券码", text(row, R.id.item_mine_order_list_action_btn));
        // 2500 − 500 − 1960 = 40 points left on the server.
        assertEquals(40, TestServer.store().user(user.getId()).getIntValue("integral"));
    }

    @Test
    public void theServerRefusesADirectOrderItsCouponAndPointsDoNotCover() {
        User user = OrdersTestSupport.loginUser("orders-refused", 1000);
        // 196 yuan less 1000 points (100 yuan) leaves 96 yuan to pay.
        JSONObject reply = TestServer.post(HttpConstant.ORDER_ADD, OrdersTestSupport.addOrder(1000, 0));
        // Uses TestServer.post rather than the support post, which throws on any reply other than
        // s=1; here s=0 is the expected refusal.
        assertEquals(0, reply.getIntValue("s"));
        // The message carries code 201 and the 96.00 still owed.
        assertEquals("[201,\"96.00\"]", reply.getString("m"));
        // A refused order spends none of the user's points and creates no order for the user.
        assertEquals(1000, TestServer.store().user(user.getId()).getIntValue("integral"));
        assertEquals(0, TestServer.post(HttpConstant.ORDER_LIST, new JSONObject()).getJSONArray("data").size());
    }
}
