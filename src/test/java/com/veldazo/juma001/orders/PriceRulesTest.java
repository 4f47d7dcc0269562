/*
 * Exercises the order form's price arithmetic for meal 11 at shop 101 without placing orders. Each
 * test changes the head count with the plus and minus buttons, then picks a birthday person in the
 * dialog, feeds in a coupon result, or types points. It then reads the subtotal, discount and
 * total labels. The form opens with one adult, so 128 is the starting price. Coupons are passed in
 * as the result intent the coupon picker returns, so their type, limit and discount can be set
 * freely.
 */
package com.veldazo.juma001.orders;

import static com.veldazo.juma001.orders.OrdersTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.ui.activitys.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 9: PayActivity.calculatePrice on meal 11 (Saturday: adult 128, elder 98, child 68 yuan; points pay at most 50% of the price). */
@RunWith(RobolectricTestRunner.class)
public class PriceRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /** A coupon as CouponListActivity returns it. */
    private static void chooseCoupon(PayActivity pay, int type, int btype, int discount, int useLimit) {
        // Clicks the coupon row so the form starts its picker; the started intent is then taken
        // and answered with RESULT_OK and the coupon extras, as if the picker had closed with that
        // choice.
        pay.findViewById(R.id.rebate_layout).performClick();
        // Amounts are in fen: a discount of 2000 with a use limit of 20000 means 20 yuan off from
        // 200 yuan.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("coupon_id", 1L).putExtra("coupon_type", type).putExtra("coupon_btype", btype)
                .putExtra("coupon_discount", discount).putExtra("coupon_uselimit", useLimit));
    }

    @Test
    public void peopleAndTheBirthdayDiscount() {
        OrdersTestSupport.loginUser("orders-price-people", 0);
        PayActivity pay = OrdersTestSupport.payActivity(11, 101);
        pay.findViewById(R.id.plus_children_num_btn).performClick();
        pay.findViewById(R.id.plus_elder_num_btn).performClick();
        // One adult, one child and one elder: 128 + 68 + 98 = 294.
        assertEquals("¥294.00", text(pay, R.id.subtotal_price));
        assertEquals("选择寿星", text(pay, R.id.coupon_price));

        pay.findViewById(R.id.coupon_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.pickerview_options1)).setValue(0);   // 儿童
        // Picking the child group as the birthday person takes one child's 68 yuan off: 294 − 68 =
        // 226.
        picker.findViewById(R.id.pickerview_submit).performClick();
        assertEquals("¥-68.00", text(pay, R.id.coupon_price));
        assertEquals("¥226.00", text(pay, R.id.total_price));

        // No child left: the birthday choice and its discount go.
        pay.findViewById(R.id.cut_children_num_btn).performClick();
        assertEquals("选择寿星", text(pay, R.id.coupon_price));
        // The total is 226 again, but now as 128 + 98 with no discount, not as 294 − 68.
        assertEquals("¥226.00", text(pay, R.id.total_price));
    }

    @Test
    public void aBirthdayPickOfAGroupWithNobodyKeepsTheEarlierPick() {
        OrdersTestSupport.loginUser("orders-price-empty-group", 0);
        PayActivity pay = OrdersTestSupport.payActivity(11, 101);
        pay.findViewById(R.id.plus_children_num_btn).performClick();
        for (int group : new int[]{0, 2}) {   // 儿童, then 老人 (none)
            pay.findViewById(R.id.coupon_layout).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            ((NumberPicker) picker.findViewById(R.id.pickerview_options1)).setValue(group);
            picker.findViewById(R.id.pickerview_submit).performClick();
        }
        // The second pick names the elders, of whom there are none, so the child pick and its 68
        // off remain: 196 − 68 = 128.
        assertEquals("¥-68.00", text(pay, R.id.coupon_price));
        assertEquals("¥128.00", text(pay, R.id.total_price));
    }

    @Test
    public void aCouponFreeingAChildGoesWhenNoChildIsLeft() {
        OrdersTestSupport.loginUser("orders-price-no-child", 0);
        PayActivity pay = OrdersTestSupport.payActivity(11, 101);
        pay.findViewById(R.id.plus_children_num_btn).performClick();
        chooseCoupon(pay, 2, 3, 1, 0);   // a child free
        assertEquals("¥-68.00", text(pay, R.id.rebate_price));
        // With no child left, the coupon is dropped and the price is the lone adult's 128.
        pay.findViewById(R.id.cut_children_num_btn).performClick();
        assertEquals("使用优惠券", text(pay, R.id.rebate_price));
        assertEquals("¥128.00", text(pay, R.id.total_price));
    }

    @Test
    public void couponTypesAndLimitsAndThePointsCap() {
        OrdersTestSupport.loginUser("orders-price-coupons", 5000);
        PayActivity pay = OrdersTestSupport.payActivity(11, 101);
        pay.findViewById(R.id.plus_children_num_btn).performClick();
        // The cap is half the price in points, at 10 points a yuan: 196 / 2 × 10 = 980.
        assertEquals("最多可用980积分", text(pay, R.id.most_use_score_num));   // half of 196 yuan
        // Points are set to 0 so the totals below come from the coupons alone.
        OrdersTestSupport.typePoints(pay, "0");

        chooseCoupon(pay, 1, 0, 2000, 20000);   // 20 off from 200: not reached
        // One adult and one child come to 196, below the 200 the coupon needs, so it is refused
        // and the label reverts.
        assertEquals("使用优惠券", text(pay, R.id.rebate_price));
        pay.findViewById(R.id.plus_adult_num_btn).performClick();
        // A second adult makes 324, so the same coupon now applies: 324 − 20 = 304.
        chooseCoupon(pay, 1, 0, 2000, 20000);
        assertEquals("¥-20.00", text(pay, R.id.rebate_price));
        assertEquals("¥304.00", text(pay, R.id.total_price));

        chooseCoupon(pay, 2, 4, 2, 3);   // the 2 dearest of 3 free
        // The two adults at 128 are the dearest of the three: 128 × 2 = 256 off, leaving the
        // child's 68.
        assertEquals("¥-256.00", text(pay, R.id.rebate_price));
        assertEquals("¥68.00", text(pay, R.id.total_price));
        // The points cap follows the price after the coupon: 68 / 2 × 10 = 340.
        assertEquals("最多可用340积分", text(pay, R.id.most_use_score_num));

        chooseCoupon(pay, 2, 3, 1, 3);   // a child free from 3 people
        // One child off 324: 324 − 68 = 256.
        assertEquals("¥256.00", text(pay, R.id.total_price));
        pay.findViewById(R.id.cut_adult_num_btn).performClick();
        assertEquals("使用优惠券", text(pay, R.id.rebate_price));
        // With two people left the coupon's limit of 3 is not met, so it goes and the total is 128
        // + 68 = 196.
        assertEquals("¥196.00", text(pay, R.id.total_price));

        OrdersTestSupport.typePoints(pay, "100");
        // 100 points take 10 yuan off.
        assertEquals("¥186.00", text(pay, R.id.total_price));
        OrdersTestSupport.typePoints(pay, "99999");
        // Too many points are cut down to the 980 cap in the field itself.
        assertEquals("980", text(pay, R.id.score_edit_num));
    }
}
