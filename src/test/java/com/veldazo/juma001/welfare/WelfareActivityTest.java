/*
 * Checks WelfareActivity's two lists, the user's coupons and awards, against data placed on
 * TestServer beforehand through real exchange and order calls. The helpers act as a user would:
 * pull drags down on the refresh frame around a list, spinning and placeholder read that frame's
 * indicator and the page's empty text, and tab switches pages. The tests cover the first load, a
 * refresh that succeeds or fails, and a coupon row rebound from a used coupon to a valid one.
 */
package com.veldazo.juma001.welfare;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WelfareActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /**
     * Request body naming one goods id, in the form INTEGRAL_EXCHANGE takes.
     */
    private static JSONObject goods(long id) {
        JSONObject params = new JSONObject();
        params.put("goodsId", id);
        return params;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A pull down on the list's refresh frame; its reply is not yet delivered. */
    private static void pull(RecyclerView list) {
        // The events go to the list's parent, the refresh frame: down at y 10, then move and up at
        // y 400, a 390-pixel drag straight down that is meant to clear the frame's touch slop and
        // refresh threshold. Because the list is at its top, the frame's intercept takes the move
        // before the list sees it, and the frame's up handler then starts the refresh.
        View frame = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 400, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /** Whether the list's refresh frame shows its spinner. */
    private static boolean spinning(RecyclerView list) {
        // Takes the first ProgressBar among the frame's children, which is the frame's indicator;
        // a frame without one counts as not spinning.
        ViewGroup frame = (ViewGroup) list.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof ProgressBar) {
                return frame.getChildAt(i).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    /** The list's "none" text. */
    private static View placeholder(RecyclerView list) {
        // The search starts at the list's grandparent, so each page finds its own null_view rather
        // than the first one in the activity.
        return ((View) list.getParent().getParent()).findViewById(R.id.null_view);
    }

    /** Taps the tab of this page (0 coupons, 1 awards). */
    private static void tab(WelfareActivity activity, int page) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.welfare_indicator)).getChildAt(0)).getChildAt(page).performClick();
    }

    /** A coupon and a gift, as the points mall gives them, then the screen with both loaded. */
    private static WelfareActivity openWithACouponAndAnAward(String wxCode) {
        // The user gets 1000 points and buys goods 3, the coupon, and goods 1, the gift, before
        // the activity exists, so the first load already has one row in each list.
        WelfareTestSupport.loginUser(wxCode, 1000);
        WelfareTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods(3));
        WelfareTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods(1));
        WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        final RecyclerView coupons = (RecyclerView) activity.findViewById(R.id.mine_coupon_list_recyclerview);
        final RecyclerView awards = (RecyclerView) activity.findViewById(R.id.mine_award_list_recyclerview);
        TestServer.await(() -> coupons.getChildCount() == 1 && awards.getChildCount() == 1);
        return activity;
    }

    @Test
    public void aPullToRefreshEmptiesTheRowsAtOnceAndTheReplyFillsThemAgain() {
        WelfareActivity activity = openWithACouponAndAnAward("welfare-refresh");
        final RecyclerView coupons = (RecyclerView) activity.findViewById(R.id.mine_coupon_list_recyclerview);
        final RecyclerView awards = (RecyclerView) activity.findViewById(R.id.mine_award_list_recyclerview);
        // a list cleared for the reload shows no rows it no longer has
        pull(coupons);
        // Checked with no wait. The frame calls onRefresh inside the up event and the list rebinds
        // as soon as it is notified, so the list has no rows by the time pull returns.
        assertEquals(0, coupons.getChildCount());
        TestServer.await(() -> coupons.getChildCount() == 1);
        tab(activity, 1);
        pull(awards);
        assertEquals(0, awards.getChildCount());
        TestServer.await(() -> awards.getChildCount() == 1);
        activity.finish();
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndShowsTheEmptyListsText() {
        WelfareActivity activity = openWithACouponAndAnAward("welfare-refresh-failed");
        final RecyclerView coupons = (RecyclerView) activity.findViewById(R.id.mine_coupon_list_recyclerview);
        final RecyclerView awards = (RecyclerView) activity.findViewById(R.id.mine_award_list_recyclerview);
        HttpConstant.JUMA_SERVER_IP = "127.0.0.1:1";   // no server there: the reloads fail
        try {
            pull(coupons);
            tab(activity, 1);
            pull(awards);
        } finally {
            // Placed in finally, so an exception from the pulls still leaves TestServer.start() to
            // run before the waits and the later tests.
            TestServer.start();
        }
        // The frame's indicator is hidden only by setRefreshing(false), so this wait means each
        // failed reload ended its refresh. The lists, emptied by the pulls, must then show their
        // empty text.
        TestServer.await(() -> !spinning(coupons) && !spinning(awards));
        assertEquals(View.VISIBLE, placeholder(coupons).getVisibility());
        assertEquals(View.VISIBLE, placeholder(awards).getVisibility());
        activity.finish();
    }

    @Test
    public void listsTheUsersCouponsAndAwardsFromTheServer() {
        WelfareTestSupport.loginUser("welfare-list", 1000);
        // A coupon and a gift, as the points mall gives them.
        WelfareTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods(3));
        // The gift exchange's reply carries the code, data.code, that the award row must show
        // after its label.
        String giftCode = WelfareTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods(1))
                .getJSONObject("data").getString("code");

        WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        final RecyclerView coupons = (RecyclerView) activity.findViewById(R.id.mine_coupon_list_recyclerview);
        final RecyclerView awards = (RecyclerView) activity.findViewById(R.id.mine_award_list_recyclerview);
        TestServer.await(() -> coupons.getChildCount() == 1 && awards.getChildCount() == 1);

        View coupon = coupons.getChildAt(0);
        assertEquals("满200减20元券", text(coupon, R.id.item_coupon_list_meal_name_textview));
        assertEquals("20", text(coupon, R.id.item_coupon_list_coupon_amount_textview));
        // An activity-wide lookup returns the first null_view in the view tree; with a coupon
        // listed, it must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.null_view).getVisibility());

        View award = awards.getChildAt(0);
        assertEquals("聚吗定制保温杯", text(award, R.id.item_mine_award_list_award_name_textview));
        assertEquals("奖品码：" + giftCode, text(award, R.id.item_mine_award_list_pwd_textview));
        assertEquals("未兑换", text(award, R.id.item_mine_award_list_status_textview));
        activity.finish();
    }

    @Test
    public void aRowReusedFromAUsedCouponShowsAValidOneUngrayed() {
        WelfareTestSupport.loginUser("welfare-used", 1000);
        // A 儿童免单券 spent on an order of two adults and a child, then a new coupon.
        WelfareTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods(4));
        JSONObject type = new JSONObject();
        type.put("type", 0);
        JSONObject order = new JSONObject();
        order.putAll(Map.of("mealId", 21, "shopId", 103, "reserveNum", 2, "reserveElderNum", 0, "reserverChildrenNum", 1,
                "reserveTime", "2099-01-03 12:00:00", "payWay", 1, "phone", "13800138000"));
        // The first coupon that COUPON_GET lists for type 0 goes on the order, so the order spends
        // it.
        order.put("couponId", WelfareTestSupport.post(HttpConstant.COUPON_GET, type).getJSONArray("data").getJSONObject(0).get("id"));
        WelfareTestSupport.post(HttpConstant.ORDER_ADD, order);
        WelfareTestSupport.post(HttpConstant.INTEGRAL_EXCHANGE, goods(3));

        WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        final RecyclerView coupons = (RecyclerView) activity.findViewById(R.id.mine_coupon_list_recyclerview);
        // Two rows: the new valid coupon and the used one.
        TestServer.await(() -> coupons.getChildCount() == 2);
        // As the list scrolls, the holder that showed the used coupon (listed last) is bound to the valid one.
        RecyclerView.Adapter adapter = coupons.getAdapter();
        // On a rebind the list hands holders back in their old order, so reuse across positions
        // has to be done by hand. A holder made for position 1's view type is bound to the used
        // coupon, then to the valid one at position 0.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(coupons, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 0);

        // The second bind must overwrite what the used coupon set: the valid coupon's name and the
        // main_color text colour on the amount.
        assertEquals("满200减20元券", text(row.itemView, R.id.item_coupon_list_meal_name_textview));
        assertEquals(activity.getResources().getColor(R.color.main_color),
                ((TextView) row.itemView.findViewById(R.id.item_coupon_list_coupon_amount_textview)).getCurrentTextColor());
        activity.finish();
    }
}
