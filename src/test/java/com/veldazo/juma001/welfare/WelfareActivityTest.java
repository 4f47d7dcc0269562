package com.veldazo.juma001.welfare;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.ui.activitys.WelfareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelfareActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    private static JSONObject goods(long id) {
        JSONObject params = new JSONObject();
        params.put("goodsId", id);
        return params;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersCouponsAndAwardsFromTheServer() {
        WelfareTestSupport.loginUser("welfare-list", 1000);
        // A coupon and a gift, as the points mall gives them.
        WelfareTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods(3));
        String giftCode = WelfareTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods(1))
                .getJSONObject("data").getString("code");

        WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        final RecyclerView coupons = (RecyclerView) activity.findViewById(R.id.mine_coupon_list_recyclerview);
        final RecyclerView awards = (RecyclerView) activity.findViewById(R.id.mine_award_list_recyclerview);
        TestServer.await(() -> coupons.getChildCount() == 1 && awards.getChildCount() == 1);

        View coupon = coupons.getChildAt(0);
        assertEquals("满200减20元券", text(coupon, R.id.item_coupon_list_meal_name_textview));
        assertEquals("20", text(coupon, R.id.item_coupon_list_coupon_amount_textview));
        assertEquals(View.GONE, activity.findViewById(R.id.null_view).getVisibility());

        View award = awards.getChildAt(0);
        assertEquals("聚吗定制保温杯", text(award, R.id.item_mine_award_list_award_name_textview));
        assertEquals("奖品码：" + giftCode, text(award, R.id.item_mine_award_list_pwd_textview));
        assertEquals("未兑换", text(award, R.id.item_mine_award_list_status_textview));
        activity.finish();
    }
}
