/*
 * Orders coupons by endTime ascending, so sorting puts the coupon ending soonest first and equal
 * end times compare as 0; both endTime values must be non-null.
 */
package com.veldazo.juma001.ui.base;

import com.veldazo.juma001.bean.UserCoupon;

import java.util.Comparator;

public class UserCouponComparator implements Comparator<UserCoupon> {
    @Override
    public int compare(UserCoupon lhs, UserCoupon rhs) {
        if (lhs.endTime.after(rhs.endTime)) {//根据结束时间决定，距离结束时间最近的放在最前面
            return 1;
        } else if (rhs.endTime.after(lhs.endTime)) {
            return -1;
        } else {
            return 0;
        }
    }
}
