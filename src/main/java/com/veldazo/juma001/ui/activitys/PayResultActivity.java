/*
 * Shows the outcome of a payment and then confirms the order with the server. onCreate reads the
 * result and pay-way codes from the intent and sets the title from the result. It then starts
 * checkOrder, which shows a loading dialog, waits four seconds on a background thread and posts
 * message 0 to a main-thread Handler. That handler requests the order detail for the id saved in
 * the last_pay preferences and fills the meal, party size, time, address and code views from it.
 */
package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Order;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.SettingHelper;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.sweetAlert.Alert;

import timber.log.Timber;

public class PayResultActivity extends AbstractAppCompatActivity {

    /**
     * Result code from the intent: 0 is success, -1 is failure, and anything else, including the
     * default -100, is shown as canceled.
     */
    private int mPayResult;
    /**
     * Pay-way code from the intent, passed unchanged to the order check; -100 when absent.
     */
    private int mPayWay;
    private Handler mHandler;

    @Bind(R.id.title_center_textview)
    TextView mTitleCenterTextview;
    @Bind(R.id.title_right_textview)
    TextView mTitleRightTextview;
    @Bind(R.id.title_favorite_imgview)
    ImageView mTitleFavoriteImgview;

    @Bind(R.id.pay_result_meal_name_tv)
    TextView mMealNameTv;
    @Bind(R.id.pay_result_reserve_num_tv)
    TextView mReserveNumTv;
    @Bind(R.id.pay_result_reserve_time_tv)
    TextView mReserveTimeTv;
    @Bind(R.id.pay_result_shop_address_tv)
    TextView mShopAddressTv;
    @Bind(R.id.validate_code)
    TextView validateCode;

    @Bind(R.id.validate_code_img)
    ImageView validateCodeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        Timber.tag("juma001");
        ButterKnife.bind(this);

        mPayResult = getIntent().getIntExtra("juma001_pay_result", -100);
        mPayWay = getIntent().getIntExtra("juma001_pay_way", -100);

        initViews();
        checkOrder();
        attachSlide();
    }

    private void initViews() {

        // Clears any loading dialog still showing before the title is set; checkOrder opens a new
        // one right after.
        Alert.dismissLoadingDialog();

        if (mPayResult == 0) {
            mTitleCenterTextview.setText(getString(R.string.pay_successed_string));
        } else if (mPayResult == -1) {
            mTitleCenterTextview.setText(getString(R.string.pay_failed_string));
        } else {
            mTitleCenterTextview.setText(getString(R.string.pay_canceled_string));
        }
    }

    /**
     * 订单状态确认
     */
    private void checkOrder() {
        Alert.showLoadingDialog(false, "支付确认中.");
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so handleMessage runs there even though the message comes from the worker thread
        // below.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0: {
                        JSONObject jsonObject = new JSONObject();

                        // The order id comes from the "out_trade_no_tag" long in the "last_pay"
                        // preferences, with 0 when it was never stored.
                        jsonObject.put("orderId", new SettingHelper(
                                PayResultActivity.this, "last_pay")
                                .getLongPreference("out_trade_no_tag", 0L));
                        jsonObject.put("payWay", mPayWay);

                        HttpResultHandler httpResultHandler = new HttpResultHandler(
                                jsonObject, true) {
                            @Override
                            public void onSuccess(Object result) {
                                Alert.dismissLoadingDialog();
                                Order order = JSON.parseObject(result.toString(), Order.class);
                                mMealNameTv.setText(order.mealName);
                                // Builds the party-size text from the nonzero counts, adding "|"
                                // only between parts: 2 adults and 1 elder give "成人2名 | 老人1名 ",
                                // while 3 children alone give " 儿童3名 ".
                                StringBuilder stringBuilder = new StringBuilder("");
                                if (order.reserveNum > 0) {
                                    stringBuilder.append("成人" + order.reserveNum + "名 ");
                                }
                                if (order.reserveElderNum > 0) {
                                    if (stringBuilder.length() > 0) {
                                        stringBuilder.append("|");
                                    }
                                    stringBuilder.append(" 老人" + order.reserveElderNum + "名 ");
                                }
                                if (order.reserverChildrenNum > 0) {
                                    if (stringBuilder.length() > 0) {
                                        stringBuilder.append("|");
                                    }
                                    stringBuilder.append(" 儿童" + order.reserverChildrenNum + "名 ");
                                }
                                mReserveNumTv.setText(stringBuilder.toString());
                                mReserveTimeTv.setText(order.reserveTime);
                                mShopAddressTv.setText(order.shopAddress);

                                // A missing or empty code shows a hint to open the order list
                                // instead.
                                if (Utils.isEmpty(order.validateCode)) {
                                    validateCode.setText("请尝试进入我的订单查看您的卷码~~");
                                } else {
                                    validateCode.setText(order.validateCode);
                                    // Any exception from building the code bitmap is caught and
                                    // dropped, leaving the image empty while the text code stays
                                    // visible.
                                    try {
                                        validateCodeImg.setImageBitmap(Utils.Create2DCode(order.validateCode));
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        };

                        HttpClient.getInstance().request(
                                HttpConstant.ORDER_DETAIL,
                                httpResultHandler);
                    }
                    break;
                    default:
                        break;
                }
                // Passes every message, including 0, on to the base Handler after the switch.
                super.handleMessage(msg);
            }
        };

        // The four-second wait runs off the main thread so the UI keeps drawing; if the sleep is
        // interrupted, no message is sent and the order is not fetched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(4000);
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {

                }
            }
        }).start();
    }

    public void titleBack(View view) {
        finish();
    }
}
