/*
 * Fetches the user's coupons from COUPON_GET and filters them with getUsableCoupons against the
 * order's meal, head counts and amount. The usable ones are sorted with UserCouponComparator and
 * shown, with an empty view when none remain. Tapping a coupon returns its fields as the result
 * and finishes, while its shops button opens ShopListActivity for that coupon. getUsableCoupons is
 * static and takes the time as an argument, so it reads no activity state.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.UserCoupon;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.adapters.CouponListAdapter;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.base.UserCouponComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 下单时选择优惠券。extras："order_meal_id"（long）、"order_reserve_num"、"order_reserve_elder_num"、
 * "order_reserve_child_num"（各类人数）、"order_sub_total"（减去寿星优惠后的金额，分）。
 * 列出用户这笔订单能用的券，选中后返回 "coupon_id"（用户券 id）、"coupon_discount"、"coupon_btype"、
 * "coupon_type"、"coupon_uselimit"。
 */
public class CouponListActivity extends AbstractAppCompatActivity {

    private RecyclerView mRecyclerView;
    private View nullView;
    private CouponListAdapter mCouponListAdapter;
    /**
     * Shared with the adapter; it is refilled in place and followed by notifyDataSetChanged.
     */
    private List<UserCoupon> mList = new ArrayList<>();

    private long mealId;
    private int adultNum;
    private int elderNum;
    private int childrenNum;
    private int subTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        ((TextView) findViewById(R.id.title_center_textview)).setText(getString(R.string.home_coupon_select_title));

        mealId = getIntent().getLongExtra("order_meal_id", 0);
        adultNum = getIntent().getIntExtra("order_reserve_num", 0);
        elderNum = getIntent().getIntExtra("order_reserve_elder_num", 0);
        childrenNum = getIntent().getIntExtra("order_reserve_child_num", 0);
        // Missing extras default to 0. People-based coupons then fail the filter, and so do cash
        // coupons with a positive useLimit.
        subTotal = getIntent().getIntExtra("order_sub_total", 0);

        nullView = findViewById(R.id.null_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.home_coupon_select_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCouponListAdapter = new CouponListAdapter(this, mList);
        mCouponListAdapter.setOnCouponListClickListener(new CouponListAdapter.CouponListClickListener() {
            @Override
            public void itemClick(UserCoupon userCoupon, int position) {
                Intent data = new Intent();
                data.putExtra("coupon_id", userCoupon.id);
                data.putExtra("coupon_discount", userCoupon.coupon.discount);
                data.putExtra("coupon_btype", userCoupon.coupon.btype);
                data.putExtra("coupon_type", userCoupon.coupon.type);
                data.putExtra("coupon_uselimit", userCoupon.coupon.useLimit);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void shopsBtnClick(UserCoupon userCoupon, int position) {
                Intent intent = new Intent(CouponListActivity.this, ShopListActivity.class);
                intent.putExtra(Constants.INTENT_PARAM_SHOP_LIST_TYPE, 0);
                // Passes the coupon definition's id here, not the user coupon id that selection
                // returns.
                intent.putExtra(Constants.INTENT_PARAM_COUPON_ID, userCoupon.coupon.id);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mCouponListAdapter);

        getData();
        attachSlide();
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", 0);
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
            @Override
            public void onSuccess(Object result) {
                List<UserCoupon> list = JSON.parseArray(result.toString(), UserCoupon.class);
                mList.clear();
                // Filters against the time the response arrives.
                mList.addAll(getUsableCoupons(list, mealId, adultNum, elderNum, childrenNum, subTotal, new Date()));
                // Sorting comes after filtering, so the comparator sees only usable coupons.
                Collections.sort(mList, new UserCouponComparator());
                mCouponListAdapter.notifyDataSetChanged();
                // Updated on every load, so a later load that finds coupons hides the empty view
                // again.
                nullView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        HttpClient.getInstance().request(HttpConstant.COUPON_GET, httpResultHandler);
    }

    /**
     * 这笔订单能用的券：状态有效（不是 2、3、4），now 在有效期内，适用于该套餐（券的 mealId 为空表示
     * 所有套餐，否则是逗号分隔的套餐 id），并满足使用条件：现金券（type 1）要求金额不低于 useLimit；
     * 免人券（type 2）要求总人数不低于 useLimit，免一位成人/老人/儿童（btype 1/2/3）时该类人数不为 0，
     * 免最贵的几位（btype 4）时总人数不少于免的人数。其他类型的券不能在下单时使用。
     */
    public static List<UserCoupon> getUsableCoupons(List<UserCoupon> list, long mealId, int adultNum, int elderNum,
                                                    int childrenNum, int subTotal, Date now) {
        List<UserCoupon> usable = new ArrayList<>();
        // A null list yields an empty result rather than an exception.
        if (list == null) {
            return usable;
        }
        int personNum = adultNum + elderNum + childrenNum;
        for (UserCoupon userCoupon : list) {
            // Coupons with no definition are skipped as well, since every later check reads it.
            if (userCoupon.status == 2 || userCoupon.status == 3 || userCoupon.status == 4 || userCoupon.coupon == null) {
                continue;
            }
            // Both bounds are inclusive, so a coupon is usable at exactly its start or end time.
            if (now.before(userCoupon.startTime) || now.after(userCoupon.endTime)) {
                continue;
            }
            if (!isForMeal(userCoupon.coupon.mealId, mealId)) {
                continue;
            }
            boolean usableForOrder;
            if (userCoupon.coupon.type == 1) {
                // For example, subTotal 8800 against useLimit 10000 fails, and 10000 passes.
                usableForOrder = subTotal >= userCoupon.coupon.useLimit;
            } else if (userCoupon.coupon.type == 2) {
                switch (userCoupon.coupon.btype) {
                    case 1:
                        usableForOrder = adultNum > 0;
                        break;
                    case 2:
                        usableForOrder = elderNum > 0;
                        break;
                    case 3:
                        usableForOrder = childrenNum > 0;
                        break;
                    case 4:
                        // Here discount counts the people to free, so discount 2 needs at least
                        // two diners.
                        usableForOrder = personNum >= userCoupon.coupon.discount;
                        break;
                    default:
                        usableForOrder = false;
                        break;
                }
                // Every people-based coupon must also meet useLimit on the total head count. For
                // example, adults 2, elders 1 and children 0 give 3, so a limit of 4 fails even
                // for btype 1.
                usableForOrder = usableForOrder && personNum >= userCoupon.coupon.useLimit;
            } else {
                usableForOrder = false;
            }
            if (usableForOrder) {
                // Sets the flag on the passed-in object itself, so the caller's list sees it too.
                userCoupon.isValid = true;
                usable.add(userCoupon);
            }
        }
        return usable;
    }

    private static boolean isForMeal(String couponMealIds, long mealId) {
        if (couponMealIds == null || couponMealIds.trim().length() == 0) {
            return true;
        }
        for (String id : couponMealIds.split(",")) {
            // Each id is trimmed, so "12, 34" matches meal 34. The match is on the exact string,
            // so "034" does not match 34.
            if (id.trim().equals(String.valueOf(mealId))) {
                return true;
            }
        }
        return false;
    }

    public void titleBack(View view) {
        finish();
    }
}
