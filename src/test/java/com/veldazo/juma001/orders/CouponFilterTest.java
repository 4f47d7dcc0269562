/*
 * Unit tests of the static filter CouponListActivity.getUsableCoupons. It takes the user's
 * coupons, the order's meal id (fixed at 21 here), the head count of each group, the subtotal and
 * the current time, and returns the coupons the order can use. Seven coupons each meet or break
 * one condition, and three orders show which of them survive.
 */
package com.veldazo.juma001.orders;

import static org.junit.Assert.assertEquals;

import com.veldazo.juma001.bean.Coupon;
import com.veldazo.juma001.bean.UserCoupon;
import com.veldazo.juma001.ui.activitys.CouponListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Issue 9: which of the user's coupons CouponListActivity offers for an order. */
public class CouponFilterTest {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final Date NOW = new Date();

    /**
     * Every coupon starts one day before NOW and ends the given number of days after it, so a
     * negative days value gives a coupon that has already ended.
     */
    private static UserCoupon coupon(long id, int status, int days, String mealId, int type, int btype, int discount, int useLimit) {
        UserCoupon uc = new UserCoupon();
        uc.id = id;
        uc.status = status;
        uc.startTime = new Date(NOW.getTime() - DAY);
        // days * DAY is computed in long because DAY is long, so large day counts do not overflow
        // int.
        uc.endTime = new Date(NOW.getTime() + days * DAY);
        uc.coupon = new Coupon();
        uc.coupon.mealId = mealId;
        uc.coupon.type = type;
        uc.coupon.btype = btype;
        uc.coupon.discount = discount;
        uc.coupon.useLimit = useLimit;
        return uc;
    }

    private static List<Long> usable(List<UserCoupon> all, int adults, int elders, int children, int subTotal) {
        List<Long> ids = new ArrayList<>();
        for (UserCoupon uc : CouponListActivity.getUsableCoupons(all, 21, adults, elders, children, subTotal, NOW)) {
            ids.add(uc.id);
        }
        return ids;
    }

    @Test
    public void offersTheValidCouponsForThisMealWhoseConditionsTheOrderMeets() {
        // Meal ids are comma-separated: coupon 5 names meal 21 and can stay, while coupon 4 does
        // not and drops. Coupon 2 is status 2, coupon 3 has ended, and coupon 7 has type 3.
        List<UserCoupon> all = Arrays.asList(
                coupon(1, 1, 10, "", 1, 0, 2000, 20000),        // cash, from 200 yuan
                coupon(2, 2, 10, "", 1, 0, 2000, 0),            // used
                coupon(3, 1, -1, "", 1, 0, 2000, 0),            // ended
                coupon(4, 1, 10, "11, 31", 1, 0, 2000, 0),      // other meals
                coupon(5, 1, 10, "11,21", 2, 3, 1, 3),          // a child free from 3 people
                coupon(6, 1, 10, "", 2, 4, 3, 0),               // the 3 dearest free
                coupon(7, 1, 10, "", 3, 0, 2000, 0));           // not an order coupon
        // An order of 3 people at 24400 meets the cash coupon's 20000 minimum and coupon 5's
        // 3-person limit. An order of 3 adults at 19999 misses the minimum and has no child for
        // coupon 5. An empty order keeps none.
        assertEquals(Arrays.asList(1L, 5L, 6L), usable(all, 2, 0, 1, 24400));
        assertEquals(Arrays.asList(6L), usable(all, 3, 0, 0, 19999));
        assertEquals(Arrays.asList(), usable(all, 2, 0, 0, 0));
    }
}
