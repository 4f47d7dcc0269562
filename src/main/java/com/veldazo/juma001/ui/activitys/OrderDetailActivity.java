/*
 * Shows one reservation order passed in by Intent extra and lets the user pay, refund, call the
 * shop or open the meal's shop list. onCreate binds the views, reads the Order from the
 * "order_detail" extra and the current User from the DataCenter singleton, then initViews fills
 * the texts from them and picks which controls are visible by order.status. initViews dereferences
 * both without a check, so the extra must be present and DataCenter must already hold a User
 * before this screen starts. repay, refund and titleBack are public methods taking a View, the
 * shape an android:onClick layout attribute needs; onClick and callShopPhone are wired by the
 * ButterKnife binder.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.Order;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.Utils;

import timber.log.Timber;

public class OrderDetailActivity extends AbstractAppCompatActivity {
    @Bind(R.id.title_center_textview) TextView mTitleCenterTextView;
    @Bind(R.id.order_detail_shop_imgview) ImageView mShopImgView;
    @Bind(R.id.order_detail_meal_name_textview) TextView mMealNameTextView;
    @Bind(R.id.order_detail_shop_name_textview) TextView mShopNameTextView;
    @Bind(R.id.order_detail_shop_name_textview2) TextView mShopNameTextView2;
    @Bind(R.id.order_detail_shop_address_textview) TextView mShopAddressTextView;
    @Bind(R.id.order_detail_order_id_textview) TextView mOrderIdTextView;
    @Bind(R.id.order_detail_pre_person_num_textview) TextView mPrePersonNumberTextView;
    @Bind(R.id.order_detail_pre_time_textview) TextView mPreTimeTextView;
    @Bind(R.id.order_detail_phone_textview) TextView mPhoneTextView;
    @Bind(R.id.order_detail_amount_textview) TextView mAmountTextView;
    @Bind(R.id.order_detail_pre_time_textview2) TextView mPreTimeTextView2;
    @Bind(R.id.order_detail_pay_btn) Button mPayButton;
    @Bind(R.id.order_detail_order_info_layout) LinearLayout mOrderInfoLayout;
    @Bind(R.id.order_detail_refund_btn) Button mRefundButton;
    @Bind(R.id.order_detail_pwd_textview) TextView mPWDTextView;
    @Bind(R.id.order_detail_order_status_textview) TextView mOrderStatusTextView;

    /**
     * Read once in onCreate and never replaced, so every handler works on the order the screen was
     * opened with; refund updates the views but leaves this object's status unchanged.
     */
    private Order order;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        Timber.tag("juma001");
        // The extra key must match what callers put, as OrderDimensionalCodeActivity does with
        // "order_detail".
        order = getIntent().getParcelableExtra("order_detail");
        user = DataCenter.getInstance().getUser();
        // initViews needs both order and user set, so it has to come after the two assignments
        // above.
        initViews();
        attachSlide();
    }

    @OnClick(R.id.order_detail_view)
    void onClick() {
        if (order != null) {
            Intent intent = new Intent(this, MealShopListActivity.class);
            intent.putExtra("bigMealId", order.bigMealId);
            // shopId goes through its decimal string into an Integer, so the extra is an Integer
            // whatever type the field has; a value outside the int range throws
            // NumberFormatException here.
            intent.putExtra("shopId", Integer.valueOf(String.valueOf(order.shopId)));
            startActivity(intent);
        }
    }

    @OnClick(R.id.order_detail_shop_phone_imgview)
    void callShopPhone() {
        // ACTION_CALL places the call straight away instead of opening the dialer, which Android
        // allows only when the app holds the CALL_PHONE permission; the number is sent as a tel:
        // URI.
        Intent intent = new Intent(Intent.ACTION_CALL);
        final String tel = "tel:" + order.shopPhone;
        intent.setData(Uri.parse(tel));
        startActivity(intent);
    }

    private void initViews() {
        mTitleCenterTextView.setText(getString(R.string.order_detail_string));
        // shopImg may list several image addresses separated by commas, and only the first is
        // shown, e.g. "a.jpg,b.jpg" loads "a.jpg"; a value without commas is used whole.
        String[] temp = order.shopImg.split(",");
        final String shopImg = temp[0];
        ImageCache.getInstance().loadImage(shopImg, mShopImgView, Constants.IMAGE_SHADE_TYPE.DEFAULT);
        mMealNameTextView.setText(order.mealName);
        mShopNameTextView.setText(order.shopName);
        mShopNameTextView2.setText(order.shopName);
        mShopAddressTextView.setText(order.shopAddress);
        mOrderIdTextView.setText(String.format("订单号：%s", order.id));
        // Each of the three head counts is left out when zero, so reserveNum 2, reserveElderNum 0
        // and reserverChildrenNum 1 give "预定人数：成人2名 儿童1名 ", with a trailing space.
        mPrePersonNumberTextView.setText(new StringBuilder()
                .append("预定人数：")
                .append(order.reserveNum == 0 ? "" : "成人" + order.reserveNum + "名 ")
                .append(order.reserveElderNum == 0 ? "" : "老人" + order.reserveElderNum + "名 ")
                .append(order.reserverChildrenNum == 0 ? "" : "儿童" + order.reserverChildrenNum + "名 ")
                .toString());
        mPreTimeTextView.setText(String.format("预定时间：%s", order.reserveTime));
        mPhoneTextView.setText(String.format("购买手机号：%s", user.getTel()));
        // actualAmount is held in hundredths of the currency unit and divided by 100.0 before
        // formatting, so 2550 becomes 25.5 passed to Utils.formatNumber.
        mAmountTextView.setText(String.format("总价：¥%s", Utils.formatNumber(order.actualAmount / 100.0)));
        // Statuses 1 and 3 show the pay button in place of the order info block; the others fill
        // the status label, time and validation code, and any status not listed leaves every view
        // as the layout defines it.
        if (order.status == 1) {
            mPayButton.setVisibility(View.VISIBLE);
            mOrderInfoLayout.setVisibility(View.GONE);
        } else if (order.status == 2) {
            // Status 2 is the only branch of this kind that leaves the refund button as the layout
            // has it; 4, 5, 6, 9 and 10 hide it.
            mOrderStatusTextView.setText("待消费");
            mPreTimeTextView2.setText(String.format("预定时间：%s", order.reserveTime));
            mPWDTextView.setText(String.format("券码：%s", order.validateCode));
        } else if (order.status == 3) {
            mPayButton.setVisibility(View.VISIBLE);
            mOrderInfoLayout.setVisibility(View.GONE);
            // Status 3 shows the same button with a different background and setClickable(false),
            // so taps on it do nothing.
            mPayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_normal));
            mPayButton.setClickable(false);
        } else if (order.status == 4) {
            mOrderStatusTextView.setText("退款中");
            mPreTimeTextView2.setText(String.format("预定时间：%s", order.reserveTime));
            mPWDTextView.setText(String.format("券码：%s", order.validateCode));
            mRefundButton.setVisibility(View.GONE);
        } else if (order.status == 5) {
            mOrderStatusTextView.setText("已退款");
            mPreTimeTextView2.setText(String.format("预定时间：%s", order.reserveTime));
            mPWDTextView.setText(String.format("券码：%s", order.validateCode));
            mRefundButton.setVisibility(View.GONE);
        } else if (order.status == 6) {
            mOrderStatusTextView.setText("已完成");
            mPreTimeTextView2.setText(String.format("预定时间：%s", order.reserveTime));
            mPWDTextView.setText(String.format("券码：%s", order.validateCode));
            mRefundButton.setVisibility(View.GONE);
        } else if (order.status == 9) {
            mOrderStatusTextView.setText("退款处理中");
            mPreTimeTextView2.setText(String.format("预定时间：%s", order.reserveTime));
            mPWDTextView.setText(String.format("券码：%s", order.validateCode));
            mRefundButton.setVisibility(View.GONE);
        } else if (order.status == 10) {
            mOrderStatusTextView.setText("退款失败");
            mPreTimeTextView2.setText(String.format("预定时间：%s", order.reserveTime));
            mPWDTextView.setText(String.format("券码：%s", order.validateCode));
            mRefundButton.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the current order to RepayActivity as "order_info" and finishes this screen, so going
     * back from payment does not return here.
     */
    public void repay(View view) {
        Intent intent = new Intent(this, RepayActivity.class);
        intent.putExtra("order_info", order);
        startActivity(intent);
        finish();
    }

    public void refund(View view) {
        // The request body carries only the order id under the key "orderId".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", order.id);
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
            @Override
            public void onSuccess(Object result) {
                mOrderStatusTextView.setText("退款中");
                mPreTimeTextView2.setText(String.format("预定时间：%s", order.reserveTime));
                mPWDTextView.setText(String.format("券码：%s", order.validateCode));
                mRefundButton.setVisibility(View.GONE);
            }
        };
        HttpClient.getInstance().request(HttpConstant.ORDER_REFUND, httpResultHandler);
    }

    public void titleBack(View view) {//返回
        finish();
    }

}
