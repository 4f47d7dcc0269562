/*
 * Tests the path from an order's coupon picker to the list of shops where a coupon applies. A
 * logged-in user exchanges goods 4 for a coupon. CouponListActivity then opens for a meal 21 order
 * of 2 adults and 1 child totalling 24400. The single coupon row's shops button starts
 * ShopListActivity, which must list three shops.
 */
package com.veldazo.juma001.orders;

import static com.veldazo.juma001.orders.OrdersTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.ui.activitys.CouponListActivity;
import com.veldazo.juma001.ui.activitys.ShopListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9: a coupon's shops (COUPON_SHOP_LIST) from the order's coupon picker. */
@RunWith(RobolectricTestRunner.class)
public class CouponShopsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void aCouponsShopsButtonListsTheShopsWhereItCanBeUsed() {
        OrdersTestSupport.loginUser("orders-coupon-shops", 500);
        JSONObject goods = new JSONObject();
        goods.put("goodsId", 4);
        // Posting INTEGRAL_EXCHANGE with goodsId 4 creates the one coupon the picker then shows.
        OrdersTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods);   // 儿童免单券, for all shops
        // These extras match the first order in CouponFilterTest, under which a child-free coupon
        // qualifies, so the new coupon is offered.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)
                .putExtra("order_meal_id", 21L).putExtra("order_reserve_num", 2)
                .putExtra("order_reserve_child_num", 1).putExtra("order_sub_total", 24400);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, pick).setup().get();
        final RecyclerView rows = (RecyclerView) coupons.findViewById(R.id.home_coupon_select_recyclerview);
        // Rows arrive only after the server answers, so the test waits for exactly one.
        TestServer.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.item_coupon_list_shops_btn).performClick();

        // ShopListActivity is built from the intent the shops button started, so it receives
        // whatever the picker put into that intent.
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class,
                shadowOf(coupons).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) shops.findViewById(R.id.shop_list);
        TestServer.await(() -> list.getChildCount() == 3);
        assertEquals("聚马南山店", text(list.getChildAt(0), R.id.name));
    }
}
