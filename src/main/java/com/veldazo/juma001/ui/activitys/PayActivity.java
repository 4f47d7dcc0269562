/*
 * Runs the order-and-pay screen for one meal. The meal passed in the Intent sets the per-person
 * prices, the allowed head counts and which discount rows appear. Every change to the counts,
 * date, coupon, group pick or points goes through calculatePrice, which rewrites the subtotal,
 * coupon, points cap and payable total from shared fields. Prices are whole cents and are divided
 * by 100 only for display. Submitting first passes canPost, then either posts the order at once or
 * opens PayDialog, which holds this activity as its PayListener. The listener methods post the
 * same order body with a different payWay and pass the server reply to the WeChat or Alipay SDK,
 * whose results come back through mHandler on the main thread.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.OptionsPickerView;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.Meal;
import com.veldazo.juma001.bean.PayResult;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.interfaces.PayListener;
import com.veldazo.juma001.ui.otto.BusProvider;
import com.veldazo.juma001.ui.otto.events.PayActivityFinishEvent;
import com.veldazo.juma001.ui.otto.events.PayFailedNotifyEvent;
import com.veldazo.juma001.utils.DateUtils;
import com.veldazo.juma001.utils.SettingHelper;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.JumaToast;
import com.veldazo.juma001.widget.PayDialog;
import com.veldazo.juma001.widget.sweetAlert.Alert;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import timber.log.Timber;

/**
 * One onClick serves every button and row by switching on the view id. The PayListener methods
 * below carry out the payment choices.
 */
public class PayActivity extends AbstractAppCompatActivity implements PayListener,View.OnClickListener{

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that. The count
     * views must always hold an integer, because every price step parses them.
     */
    @Bind(R.id.title_center_textview)
    TextView mTitleCenterText;
    @Bind(R.id.title_favorite_imgview)
    ImageView mTitleFavoriteImageView;
    @Bind(R.id.title_right_textview)
    TextView mTitleRightText;

    @Bind(R.id.pretime_textview)
    TextView mPreTimeTextView;
    @Bind(R.id.phone_textview)
    EditText mPhoneTextView;
    @Bind(R.id.pay_adult_num_edit)
    TextView mPayAdultNumEditText;
    @Bind(R.id.pay_elder_num_edit)
    TextView mPayElderNumEditText;
    @Bind(R.id.pay_children_num_edit)
    TextView mPayChildrenNumEditText;

    @Bind(R.id.adult_price)
    TextView mAdultPrice;
    @Bind(R.id.elder_price)
    TextView mElderPrice;
    @Bind(R.id.children_price)
    TextView mChildrenPrice;
    @Bind(R.id.coupon_price)
    TextView mCouponPrice;     //优惠金额
    @Bind(R.id.subtotal_price)
    TextView mSubtotalPrice;   //小计
    @Bind(R.id.total_price)
    TextView mTotalPrice;      //总计

    @Bind(R.id.plus_adult_num_btn)
    Button mPlusAdultNumBtn;
    @Bind(R.id.plus_elder_num_btn)
    Button mPlusElderNumBtn;
    @Bind(R.id.plus_children_num_btn)
    Button mPlusChildrenNumBtn;
    @Bind(R.id.cut_adult_num_btn)
    Button mCutAdultNumBtn;
    @Bind(R.id.cut_elder_num_btn)
    Button mCutElderNumBtn;
    @Bind(R.id.cut_children_num_btn)
    Button mCutChildrenNumBtn;

    @Bind(R.id.rebate_layout)
    RelativeLayout mRebateLayout;
    @Bind(R.id.coupon_name)
    TextView mCouponName;
    @Bind(R.id.rebate_price)
    TextView mRebatePrice;
    @Bind(R.id.coupon_right_arrow)
    ImageView mCouponRightArrow;

    @Bind(R.id.most_use_score_num)
    TextView mMostUseScoreNum;
    @Bind(R.id.total_score_num)
    TextView mTotalScoreNum;

    @Bind(R.id.score_edit_num)
    EditText mScoreNumEditText;
    @Bind(R.id.coupon_layout)
    RelativeLayout mCouponLayout;

    @Bind(R.id.pretime_layout)
    RelativeLayout mPreTimeLayout;

    @Bind(R.id.integral_layout)
    RelativeLayout mIntegralLayout;

    /**
     * Read from the "mealInfo" Intent extra. Its prices, count limits, themeId and use flags steer
     * nearly every method here.
     */
    private Meal mealInfo;

    /**
     * The what value for Alipay results; mHandler ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Request codes that let onActivityResult tell coupon results apart from calendar results.
     */
    private static final int COUPON_LIST_RESULT = 1001;
    private static final int PRE_TIME_RESULT = 1002;

    /**
     * Taken from DataCenter at creation. Its phone number pre-fills the phone field, and its
     * integral caps the points that can be used.
     */
    private User mUser;

    /**
     * Created on the main thread while the activity is constructed, so messages sent from the
     * Alipay worker thread run here on the UI thread, where views and dialogs can be touched.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Alert.dismissLoadingDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw Alipay result string so its status can be read.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // "9000" opens PayResultActivity and closes this screen. "8000" only shows a
                    // still-confirming toast, and any other status shows a failure toast; in both
                    // cases the screen stays open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        JumaToast.showText(PayActivity.this, "支付成功", JumaToast.LENGTH_SHORT);
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        intent.putExtra("juma001_pay_way", 2);
                        intent.putExtra("juma001_pay_result", 0);
                        startActivity(intent);
                        PayActivity.this.finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            JumaToast.showText(PayActivity.this, "支付结果确认中", JumaToast.LENGTH_SHORT);
                        } else {
                            JumaToast.showText(PayActivity.this, "支付失败", JumaToast.LENGTH_SHORT);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * WeChat API handle. It is registered with the app id from each prepay reply just before a
     * request is sent.
     */
    private IWXAPI msgApi = WXAPIFactory.createWXAPI(this,null);
    /**
     * A single PayReq that sendPayReqWeiXin overwrites field by field for every payment.
     */
    private PayReq req;

    /**
     * From the "shopId" extra, or -1 when that extra is absent. It is sent unchanged in every
     * order body.
     */
    private int shopId;
    /**
     * Time string returned by the calendar screen. It stays null until a time is picked, and
     * canPost refuses to continue without one.
     */
    private String preTime;
    /**
     * Coupon chosen in CouponListActivity. 0 means no coupon, and calculatePrice resets it to 0
     * once the coupon's condition no longer holds.
     */
    private long couponId;
    /**
     * Highest number of points that can be used, recomputed by calculatePrice; the points field is
     * clamped to it.
     */
    private int score;
    /**
     * Cents taken off by the coupon, shown in the rebate row and subtracted from the total.
     */
    private int discountPrice;
    /**
     * Coupon amount as returned with the coupon. For couponType 2 with batype 4, calculatePrice
     * reads it as a number of people instead.
     */
    private int couponPrice;
    /**
     * Which people a couponType 2 coupon frees. Values 1, 2 and 3 free one person of the group
     * numbered as in btype, and 4 frees the highest-priced people.
     */
    private int batype;
    private int btype;   //1 成人，2 老人，3 小孩
    /**
     * 1 makes couponUseLimit a minimum amount in cents, 2 makes it a minimum head count, and 0
     * means no coupon.
     */
    private int couponType;
    private int couponUseLimit;
    /**
     * Sum of count times price minus the group discount, in cents. It is the amount checked
     * against a type 1 limit, the base for the points cap, and the subtotal passed to the coupon
     * list.
     */
    private int discountTotalPrice;

    /**
     * Cents covered by points at ten per point, so 88 points take off 880.
     */
    private int scorePrice;
    /**
     * Built once in initViews with this activity as its PayListener.
     */
    private PayDialog mPayDialog;

    /**
     * Per-person prices in cents for the chosen date, set by getDefalutPrice.
     */
    private int mCurrentAdultPrice;
    private int mCurrentElderPrice;
    private int mCurrentChildrenPrice;
    /**
     * Cents taken off by the meal's own group discount. It depends on themeId and, for themeId 1,
     * on the picked group.
     */
    private int mCurrentFavorablePrice;

    /**
     * Payable total in yuan from the last calculatePrice run; submitOrder skips the pay dialog
     * when it is 0 or less.
     */
    private double total = -1;
    /**
     * Whether a group has been picked for a themeId 1 meal. canPost blocks such meals until it is
     * true.
     */
    private boolean isValid = false;

    /**
     * Three-row picker whose positions 0, 1 and 2 map to children, adults and elders in
     * onOptionsSelect.
     */
    private OptionsPickerView mBirthmanOptions;
    private ArrayList<String> birthmanItemsList = new ArrayList<>();

    /**
     * Binding must come before initViews, because initViews reads every bound view and the meal's
     * fields straight away. The activity joins the bus here and leaves it in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        Timber.tag("juma001");
        ButterKnife.bind(this);
        BusProvider.getInstance().register(this);

        mUser = DataCenter.getInstance().getUser();
        req = new PayReq();
        mealInfo = getIntent().getParcelableExtra("mealInfo");
        shopId = getIntent().getIntExtra("shopId",-1);

        initViews();

        attachSlide();
    }

    /**
     * Clearing focus from the points field when the screen returns stops its watcher from
     * recalculating, so calculatePrice can again reset the field to the cap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mScoreNumEditText != null) {
            mScoreNumEditText.clearFocus();
        }
    }

    /**
     * Each count gets its starting value, the meal minimum, before its watcher is attached. That
     * way no calculation runs before getDefalutPrice has set the prices.
     */
    private void initViews() {
        mTitleFavoriteImageView.setVisibility(View.GONE);
        mTitleRightText.setVisibility(View.VISIBLE);
        mTitleRightText.setText(getString(R.string.order_submit));
        mTitleCenterText.setText(mealInfo.name);
        mCouponName.setText("优惠（" + mealInfo.name + "）");

        // The phone field is pre-filled only when the user has a number on record.
        if (!Utils.isEmpty(mUser.getTel())) {
            mPhoneTextView.setText(mUser.getTel());
        }

        mPayAdultNumEditText.setText(mealInfo.adultNumMin + "");
        mPayAdultNumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A value under the minimum is replaced by the minimum, which re-enters this
                // watcher with an in-range value. With adultNumMin 2 and text 1, the nested call
                // enables the minus button and recalculates. This outer call then disables the
                // button and recalculates again, so the button ends up disabled. A value above the
                // maximum is replaced the same way, and the button keeps the state the nested call
                // gave it.
                if (Integer.valueOf(s.toString()) < mealInfo.adultNumMin) {
                    mPayAdultNumEditText.setText(mealInfo.adultNumMin + "");
                    mCutAdultNumBtn.setEnabled(false);
                }
                else if (Integer.valueOf(s.toString()) > mealInfo.adultNumMax) {
                    mPayAdultNumEditText.setText(mealInfo.adultNumMax + "");
                }
                else {
                    mCutAdultNumBtn.setEnabled(true);
                }
                calculatePrice();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPayElderNumEditText.setText("" + mealInfo.elderNumMin + "");
        mPayElderNumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same clamping as for adults, against the elder limits and the elder minus
                // button.
                if (Integer.valueOf(s.toString()) < mealInfo.elderNumMin) {
                    mPayElderNumEditText.setText(mealInfo.elderNumMin + "");
                    mCutElderNumBtn.setEnabled(false);
                }
                else if (Integer.valueOf(s.toString()) > mealInfo.elderNumMax) {
                    mPayElderNumEditText.setText(mealInfo.elderNumMax + "");
                }
                else {
                    mCutElderNumBtn.setEnabled(true);
                }
                calculatePrice();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPayChildrenNumEditText.setText(mealInfo.childrenNumMin + "");
        mPayChildrenNumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same clamping as for adults, against the children limits and the children minus
                // button.
                if (Integer.valueOf(s.toString()) < mealInfo.childrenNumMin) {
                    mPayChildrenNumEditText.setText(mealInfo.childrenNumMin + "");
                    mCutChildrenNumBtn.setEnabled(false);
                }
                else if (Integer.valueOf(s.toString()) > mealInfo.childrenNumMax) {
                    mPayChildrenNumEditText.setText(mealInfo.childrenNumMax + "");
                }
                else {
                    mCutChildrenNumBtn.setEnabled(true);
                }
                calculatePrice();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Prices start from the current time. Once a reservation time is picked, onActivityResult
        // reprices for that date.
        Date date = new Date();
        getDefalutPrice(date);

        // Runs here so that score already holds the points cap when it is written into the points
        // field below.
        calculatePrice();

        mScoreNumEditText.setText("" + score);
        mScoreNumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An entry above the cap is replaced by the cap, which re-enters this watcher. An
                // empty field is left alone and counts as 0 points in calculatePrice.
                if (!Utils.isEmpty(s.toString()) && Integer.valueOf(s.toString()) > score) {
                    mScoreNumEditText.setText("" + score);
                }
                // Only edits made while the field has focus recalculate. When calculatePrice
                // rewrites the unfocused field, no second calculation starts.
                if (mScoreNumEditText.isFocused()) {
                    calculatePrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All these views share onClick, which tells them apart by id.
        mPlusAdultNumBtn.setOnClickListener(this);
        mPlusElderNumBtn.setOnClickListener(this);
        mPlusChildrenNumBtn.setOnClickListener(this);
        mCutAdultNumBtn.setOnClickListener(this);
        mCutElderNumBtn.setOnClickListener(this);
        mCutChildrenNumBtn.setOnClickListener(this);
        mRebateLayout.setOnClickListener(this);
        mCouponLayout.setOnClickListener(this);
        mPreTimeLayout.setOnClickListener(this);

        mTitleRightText.setOnClickListener(this);

        mBirthmanOptions = new OptionsPickerView(this);
        birthmanItemsList.add("儿童");
        birthmanItemsList.add("成人");
        birthmanItemsList.add("老人");
        mBirthmanOptions.setPicker(birthmanItemsList);
        mBirthmanOptions.setCyclic(false);
        mBirthmanOptions.setSelectOptions(0);
        mBirthmanOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The discount is one person's price of the chosen group, e.g. child price 5800
                // gives a 58.00 discount. A group with nobody in it leaves the earlier choice.
                switch (options1) {
                    case 0:
                        if (Integer.valueOf(mPayChildrenNumEditText.getText().toString()) > 0) {
                            mCurrentFavorablePrice = mCurrentChildrenPrice;
                            isValid = true;
                            btype = 3;
                        }
                        break;
                    case 1:
                        if (Integer.valueOf(mPayAdultNumEditText.getText().toString()) > 0) {
                            mCurrentFavorablePrice = mCurrentAdultPrice;
                            isValid = true;
                            btype = 1;
                        }
                        break;
                    case 2:
                        if (Integer.valueOf(mPayElderNumEditText.getText().toString()) > 0) {
                            mCurrentFavorablePrice = mCurrentElderPrice;
                            isValid = true;
                            btype = 2;
                        }
                        break;
                }

                // Once any group has been picked, now or earlier, the discount is shown and the
                // totals are recomputed. A first pick of an empty group only shows a toast.
                if (isValid) {
                    mCouponPrice.setTextColor(getResources().getColor(R.color.main_color));
                    mCouponPrice.setText("¥-" + Utils.formatNumber(Double.parseDouble("" + mCurrentFavorablePrice / 100)));
                    mCouponRightArrow.setVisibility(View.INVISIBLE);
                    calculatePrice();
                } else {
                    isValid = false;
                    JumaToast.showText(PayActivity.this,"寿星人数不能为0", JumaToast.LENGTH_SHORT);
                }
            }
        });

        // builder() returns the dialog that submitOrder and the title button show later.
        mPayDialog = new PayDialog(this).builder();
        mPayDialog.setmPayListener(this);

        // Rows are hidden per meal: the coupon_layout row when discountNum is 0, the rebate_layout
        // row unless isUseCoupon is 1, and the integral_layout row unless isUseScore is 1.
        if (mealInfo.discountNum == 0) {
            mCouponLayout.setVisibility(View.GONE);
        } else {
            mCouponLayout.setVisibility(View.VISIBLE);
        }
        if (mealInfo.isUseCoupon == 1) {
            mRebateLayout.setVisibility(View.VISIBLE);
        } else {
            mRebateLayout.setVisibility(View.GONE);
        }
        if (mealInfo.isUseScore == 1) {
            mIntegralLayout.setVisibility(View.VISIBLE);
        } else {
            mIntegralLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断日期与时点是否是节日或周末，并设置对应价格
     * @param date 预订时间
     */
    private void getDefalutPrice (Date date) {
         // Holiday lookups use the date's year-month-day form. A holiday or weekend takes holiday
         // prices for all three groups whatever the time of day; otherwise isMidday chooses the
         // noon or the night set.
         if (DataCenter.getInstance().getHoliday().isHoliday(DateUtils.getTimeYMD(date)) || DateUtils.isWeekend(date)) {
              mCurrentAdultPrice = mealInfo.adultHolidayPrice ;
              mCurrentElderPrice = mealInfo.elderHolidayPrice;
              mCurrentChildrenPrice = mealInfo.childrenHolidayPrice ;
         } else {
             if (DateUtils.isMidday(date)) {
                 mCurrentAdultPrice = mealInfo.adultNoonPrice;
                 mCurrentElderPrice = mealInfo.elderNoonPrice;
                 mCurrentChildrenPrice = mealInfo.childrenNoonPrice ;
             } else {
                 mCurrentAdultPrice = mealInfo.adultNightPrice;
                 mCurrentElderPrice = mealInfo.elderNightPrice;
                 mCurrentChildrenPrice = mealInfo.childrenNightPrice;
             }
         }

        // For themeId 1 without a pick, the prompt is shown and there is no discount. With a pick,
        // the discount is taken again from the new price of the picked group, so a date change
        // moves it too. themeId 2 never discounts, 3 takes one adult price and 4 one elder price.
        // Any other themeId leaves mCurrentFavorablePrice as it was.
        if (mealInfo.themeId == 1 && !isValid) {
                mCurrentFavorablePrice = 0;
                mCouponPrice.setText("选择寿星");
                mCouponPrice.setTextColor(getResources().getColor(R.color.text_black_color_dark));
                mCouponRightArrow.setVisibility(View.VISIBLE);
        } else if (mealInfo.themeId == 1 && isValid) {
                if (btype == 1) {
                    mCurrentFavorablePrice = mCurrentAdultPrice;
                } else if (btype == 2){
                    mCurrentFavorablePrice = mCurrentElderPrice;
                } else if (btype == 3){
                    mCurrentFavorablePrice = mCurrentChildrenPrice;
                }
                mCouponPrice.setTextColor(getResources().getColor(R.color.main_color));
                mCouponPrice.setText("¥-" + Utils.formatNumber(Double.parseDouble("" + mCurrentFavorablePrice / 100)));
                mCouponRightArrow.setVisibility(View.INVISIBLE);
        } else if (mealInfo.themeId == 2){
                mCurrentFavorablePrice = 0;
                mCouponPrice.setText("¥ -0.00");
        } else if (mealInfo.themeId == 3) {
                mCurrentFavorablePrice = mCurrentAdultPrice;
                mCouponPrice.setText("¥-" + Utils.formatNumber(Double.parseDouble("" + mCurrentFavorablePrice / 100)));
        } else if (mealInfo.themeId == 4){
                mCurrentFavorablePrice = mCurrentElderPrice;
                mCouponPrice.setText("¥-" + Utils.formatNumber(Double.parseDouble("" + mCurrentFavorablePrice / 100)));
        }

        // These labels use double division, so 8800 cents shows as "¥88.0/人".
        mAdultPrice.setText("¥" + (double)mCurrentAdultPrice / (double)100 + "/人");
        mElderPrice.setText("¥" + (double)mCurrentElderPrice / (double)100 + "/人");
        mChildrenPrice.setText("¥" + (double)mCurrentChildrenPrice / (double)100 + "/人");
    }

    /**
     * Parses the three count views and uses the current price fields, so prices must be set first.
     * It updates discountTotalPrice, the coupon state, score, scorePrice and total, and rewrites
     * the subtotal, rebate, points and total labels. Example: 2 adults at 8800, 1 child at 5800
     * and a child picked for the group discount give 17600 + 5800 - 5800 = 17600.
     */
    private void calculatePrice() {

        discountTotalPrice = Integer.valueOf(mPayAdultNumEditText.getText().toString()) * mCurrentAdultPrice +
                mCurrentElderPrice * Integer.valueOf(mPayElderNumEditText.getText().toString()) +
                mCurrentChildrenPrice * Integer.valueOf(mPayChildrenNumEditText.getText().toString()) - mCurrentFavorablePrice;

        // A type 1 coupon is dropped in full when the amount after the group discount falls below
        // its limit, for example 17600 against a limit of 20000. All six coupon fields then return
        // to 0.
        if (couponType == 1) {
            if (discountTotalPrice < couponUseLimit) {
                couponId = 0;
                couponPrice = 0;
                discountPrice = 0;
                batype = 0;
                couponUseLimit = 0;
                couponType = 0;
            }
        } else if (couponType == 2) {
                // The coupon also goes when the group it frees one person of has nobody left.
                if (Integer.valueOf(mPayAdultNumEditText.getText().toString()) + Integer.valueOf(mPayElderNumEditText.getText().toString()) +
                        Integer.valueOf(mPayChildrenNumEditText.getText().toString()) < couponUseLimit
                        || batype == 1 && Integer.valueOf(mPayAdultNumEditText.getText().toString()) == 0
                        || batype == 2 && Integer.valueOf(mPayElderNumEditText.getText().toString()) == 0
                        || batype == 3 && Integer.valueOf(mPayChildrenNumEditText.getText().toString()) == 0) {
                    couponId = 0;
                    couponPrice = 0;
                    discountPrice = 0;
                    batype = 0;
                    couponUseLimit = 0;
                    couponType = 0;
                } else {
                    // Otherwise the coupon frees one person of the batype group at that group's
                    // current price, so a date change updates the discount.
                    if (batype == 1) {
                        if (Integer.valueOf(mPayAdultNumEditText.getText().toString()) > 0) {
                            discountPrice = mCurrentAdultPrice;
                        }
                    } else if (batype == 2) {
                        if (Integer.valueOf(mPayElderNumEditText.getText().toString()) > 0) {
                            discountPrice = mCurrentElderPrice;
                        }
                    } else if (batype == 3){
                        if (Integer.valueOf(mPayChildrenNumEditText.getText().toString()) > 0 ) {
                            discountPrice = mCurrentChildrenPrice ;
                        }
                    } else if (batype == 4) {
                        // batype 4 lists every person's price, sorts the list from high to low and
                        // sums the first couponPrice entries. With adults at 8800 and 8800, a
                        // child at 5800 and couponPrice 2, discountPrice is 17600.
                        List<Integer> prices = new ArrayList<>();
                        for (int i = 0; i < Integer.valueOf(mPayAdultNumEditText.getText().toString()); i++) {
                            prices.add(mCurrentAdultPrice);
                        }
                        for (int i = 0; i < Integer.valueOf(mPayElderNumEditText.getText().toString()); i++) {
                            prices.add(mCurrentElderPrice);
                        }
                        for (int i = 0; i < Integer.valueOf(mPayChildrenNumEditText.getText().toString()); i++) {
                            prices.add(mCurrentChildrenPrice);
                        }
                        Collections.sort(prices, Collections.reverseOrder());
                        int disPrice = 0;
                        for (int i = 0; i < couponPrice; i++) {
                            disPrice +=  prices.get(i);
                        }
                        discountPrice = disPrice;
                    }
                }

        }

        // Subtotal in yuan before any discount: 2 × 8800 + 5800 = 23400 cents gives 234.00.
        double subtotal = (double)(Integer.valueOf(mPayAdultNumEditText.getText().toString()) * mCurrentAdultPrice +
                mCurrentElderPrice * Integer.valueOf(mPayElderNumEditText.getText().toString())  +
                mCurrentChildrenPrice * Integer.valueOf(mPayChildrenNumEditText.getText().toString())) / 100;

        if (subtotal > 0) {
            mSubtotalPrice.setText("¥" + Utils.formatNumber(subtotal));
        }else {
            mSubtotalPrice.setText("¥0.00");
        }

        // With no coupon discount, the row shows the use-coupon prompt instead of an amount.
        if (discountPrice != 0) {
            mRebatePrice.setText("¥-" + Utils.formatNumber((double) discountPrice / 100));
            mRebatePrice.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            mRebatePrice.setText("使用优惠券");
            mRebatePrice.setTextColor(getResources().getColor(R.color.text_black_color_dark));
        }

        // The points field can be edited by touch only for meals with isUseScore 1.
        mScoreNumEditText.setFocusableInTouchMode(false);
        if (mealInfo.isUseScore == 1) {
            mScoreNumEditText.setFocusableInTouchMode(true);
            // The cap is the points worth useScorePercent percent of the amount after the coupon,
            // since a point is 10 cents. (17600 - 8800) × 10 / 1000 = 88 points, worth 880 cents,
            // which is 10% of 8800. When the user's balance is not larger than this, the cap
            // becomes the balance.
            score = (discountTotalPrice - discountPrice) * mealInfo.useScorePercent / 1000;
            if (mUser!= null && score < mUser.getIntegral()) {
                mMostUseScoreNum.setText("最多可用"+score+"积分");
            } else {
                mMostUseScoreNum.setText("最多可用"+mUser.getIntegral()+"积分");
                score = mUser.getIntegral();
            }

            // An unfocused field holding the cap or more is rewritten to the cap. While the user
            // is typing, the watcher does the clamping instead.
            if (!Utils.isEmpty(mScoreNumEditText.getText().toString()) && Integer.parseInt(mScoreNumEditText.getText().toString()) >= score && !mScoreNumEditText.isFocused()) {
                mScoreNumEditText.setText("" + score);
            }
        }

        // An empty points field counts as 0, and each point is worth 10 cents.
        scorePrice = Integer.valueOf(Utils.isEmpty(mScoreNumEditText.getText().toString())? "0" : mScoreNumEditText.getText().toString()) * 10;
        mTotalScoreNum.setText("现有"+ mUser.getIntegral() +"积分");
        // Payable total in yuan. With 23400 cents of tickets, a 5800 group discount, an 8800
        // coupon and 88 points (880), the total is (23400 - 5800 - 8800 - 880) / 100 = 79.20. A
        // total of 0 or less is shown as ¥0.00, while total itself keeps the negative value.
        total = (double) (Integer.valueOf(mPayAdultNumEditText.getText().toString()) * mCurrentAdultPrice +
                mCurrentElderPrice * Integer.valueOf(mPayElderNumEditText.getText().toString())  +
                mCurrentChildrenPrice * Integer.valueOf(mPayChildrenNumEditText.getText().toString()) -
                mCurrentFavorablePrice - discountPrice - scorePrice) / 100;

        if (total > 0) {
            mTotalPrice.setText("¥"+ Utils.formatNumber(total));
        } else {
            mTotalPrice.setText("¥0.00");
        }
    }

    /**
     * Closes the screen without creating an order.
     */
    public void titleBack(View view) {
        finish();
    }

    /**
     * A total of zero or less creates the order with payWay 0 and no pay dialog; the title-bar
     * button path always opens the dialog.
     */
    public void submitOrder(View view) {
        // canPost shows its own toast when it fails, so nothing else happens then.
        if (canPost()) {
            if (total <= 0) {
                payDirect();
            } else {
                mPayDialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dropping focus and the keyboard before any action lets calculatePrice treat the points
        // field as unfocused and reset it to the cap.
        mScoreNumEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mScoreNumEditText.getWindowToken(), 0);

        switch (v.getId()) {
            // The current pick, if any, goes to the calendar as a Date. The new time comes back in
            // onActivityResult under PRE_TIME_RESULT.
            case R.id.pretime_layout:
                Intent intent1 = new Intent(this, OrderCalendarActivity.class);
                if (!Utils.isEmpty(preTime)) {
                    intent1.putExtra("pre_time", DateUtils.getDateFromString(preTime));
                }
                startActivityForResult(intent1, PRE_TIME_RESULT);
                break;
            case R.id.plus_adult_num_btn:
                // Setting the new text runs the count watcher, which does the recalculation.
                if (Integer.valueOf(mPayAdultNumEditText.getText().toString()) < mealInfo.adultNumMax) {
                    mPayAdultNumEditText.setText("" +
                            (Integer.valueOf(mPayAdultNumEditText.getText().toString()) + 1));
                }
                break;
            case R.id.cut_adult_num_btn:
                // Minus acts only above the minimum and while the button is enabled, and it
                // disables itself on reaching the minimum.
                if (Integer.valueOf(mPayAdultNumEditText.getText().toString()) > mealInfo.adultNumMin  && mCutAdultNumBtn.isEnabled()) {
                    mPayAdultNumEditText.setText("" +
                            (Integer.valueOf(mPayAdultNumEditText.getText().toString()) - 1));
                    if (Integer.parseInt(mPayAdultNumEditText.getText().toString()) == mealInfo.adultNumMin) {
                        mCutAdultNumBtn.setEnabled(false);
                    }

                    // If the picked group of a themeId 1 meal has just dropped to 0, the pick is
                    // cleared and calculatePrice runs again, because the watcher's run above still
                    // used the old group discount.
                    if (mealInfo.themeId == 1 && isValid && btype == 1 && Integer.parseInt(mPayAdultNumEditText.getText().toString()) < 1) {
                        isValid = false;
                        btype = 0;
                        mCurrentFavorablePrice = 0;
                        mCouponPrice.setText("选择寿星");
                        mCouponPrice.setTextColor(getResources().getColor(R.color.text_black_color_dark));
                        mCouponRightArrow.setVisibility(View.VISIBLE);
                        calculatePrice();
                    }

                }
                break;
            case R.id.plus_elder_num_btn:
                if (Integer.valueOf(mPayElderNumEditText.getText().toString()) < mealInfo.elderNumMax) {
                    mPayElderNumEditText.setText("" +
                            (Integer.valueOf(mPayElderNumEditText.getText().toString()) + 1));
                }
                break;
            case R.id.cut_elder_num_btn:
                if (Integer.valueOf(mPayElderNumEditText.getText().toString()) > mealInfo.elderNumMin  && mCutElderNumBtn.isEnabled()) {
                    mPayElderNumEditText.setText("" +
                            (Integer.valueOf(mPayElderNumEditText.getText().toString()) - 1));
                    if (Integer.parseInt(mPayElderNumEditText.getText().toString()) == mealInfo.elderNumMin) {
                        mCutElderNumBtn.setEnabled(false);
                    }

                    // Same clearing as for adults, when the picked elder group drops to 0.
                    if (mealInfo.themeId == 1 && isValid && btype == 2 && Integer.parseInt(mPayElderNumEditText.getText().toString()) < 1) {
                        isValid = false;
                        btype = 0;
                        mCurrentFavorablePrice = 0;
                        mCouponPrice.setText("选择寿星");
                        mCouponPrice.setTextColor(getResources().getColor(R.color.text_black_color_dark));
                        mCouponRightArrow.setVisibility(View.VISIBLE);
                        calculatePrice();
                    }
                }
                break;
            case R.id.plus_children_num_btn:
                if (Integer.valueOf(mPayChildrenNumEditText.getText().toString()) < mealInfo.childrenNumMax) {
                    mPayChildrenNumEditText.setText("" +
                            (Integer.valueOf(mPayChildrenNumEditText.getText().toString()) + 1));
                }
                break;
            case R.id.cut_children_num_btn:
                if (Integer.valueOf(mPayChildrenNumEditText.getText().toString()) > mealInfo.childrenNumMin  && mCutChildrenNumBtn.isEnabled()) {
                    mPayChildrenNumEditText.setText("" +
                            (Integer.valueOf(mPayChildrenNumEditText.getText().toString()) - 1));
                    if (Integer.parseInt(mPayChildrenNumEditText.getText().toString()) == mealInfo.childrenNumMin) {
                        mCutChildrenNumBtn.setEnabled(false);
                    }

                    // Same clearing as for adults, when the picked children group drops to 0.
                    if (mealInfo.themeId == 1 && isValid && btype == 3 && Integer.parseInt(mPayChildrenNumEditText.getText().toString()) < 1) {
                        isValid = false;
                        btype = 0;
                        mCurrentFavorablePrice = 0;
                        mCouponPrice.setText("选择寿星");
                        mCouponPrice.setTextColor(getResources().getColor(R.color.text_black_color_dark));
                        mCouponRightArrow.setVisibility(View.VISIBLE);
                        calculatePrice();
                    }
                }
                break;
            case R.id.coupon_layout:
                // The group picker opens only for themeId 1; for any other theme this row does
                // nothing.
                if (mealInfo.themeId == 1) {
                    mBirthmanOptions.show();
                }
                break;
            case R.id.rebate_layout:
                // The coupon list receives the meal id, the three counts and discountTotalPrice.
                // The chosen coupon comes back under COUPON_LIST_RESULT.
                Intent intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("order_meal_id", mealInfo.id);
                intent.putExtra("order_reserve_num", Integer.valueOf(mPayAdultNumEditText.getText().toString()));
                intent.putExtra("order_reserve_elder_num", Integer.valueOf(mPayElderNumEditText.getText().toString()));
                intent.putExtra("order_reserve_child_num", Integer.valueOf(mPayChildrenNumEditText.getText().toString()));
                intent.putExtra("order_sub_total", discountTotalPrice);
                startActivityForResult(intent, COUPON_LIST_RESULT);
                break;
            case R.id.title_right_textview:
                if (canPost()) {
                    mPayDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case COUPON_LIST_RESULT:
                // discountPrice starts as the coupon's amount. calculatePrice then keeps it for
                // type 1, replaces it for type 2 with the freed people's prices, or clears all
                // coupon fields when the limit is not met. A cancelled list leaves the earlier
                // coupon in place.
                if (resultCode == RESULT_OK) {
                    couponId = data.getLongExtra("coupon_id", 0);
                    couponPrice = data.getIntExtra("coupon_discount", 0);
                    discountPrice = couponPrice;
                    batype = data.getIntExtra("coupon_btype", 0);
                    couponType = data.getIntExtra("coupon_type",0);
                    couponUseLimit = data.getIntExtra("coupon_uselimit",0);
                    calculatePrice();
                }
                break;
            case PRE_TIME_RESULT:
                // A picked time is stored and shown, and the prices are redone for its date before
                // the recalculation. An empty result changes nothing.
                if (resultCode == RESULT_OK) {
                    String timeResult = data.getStringExtra("time_result");
                    if (!Utils.isEmpty(timeResult)) {
                        preTime = timeResult;
                        mPreTimeTextView.setText(DateUtils.preTimeFormat(timeResult));
                        getDefalutPrice(DateUtils.getDateFromString(preTime));
                        calculatePrice();
                    }
                }
                break;
        }
    }

    /**
     * The checks run in a fixed order, and only the first failure shows a toast. The result is
     * true only when a time is set, the head count reaches numMin, a themeId 1 meal has a group
     * picked, and the trimmed phone number is non-empty and passes Utils.isPhoneNumberValid.
     */
    private boolean canPost() {
        boolean result = false;
        if (Utils.isEmpty(preTime)) {
            JumaToast.showText(this, "请选择时间", JumaToast.LENGTH_SHORT);
        } else if (Integer.valueOf(mPayAdultNumEditText.getText().toString()) +
                Integer.valueOf(mPayElderNumEditText.getText().toString()) +
                Integer.valueOf(mPayChildrenNumEditText.getText().toString()) < mealInfo.numMin) {
            JumaToast.showText(this, "订单人数不能少于" + mealInfo.numMin + "人", JumaToast.LENGTH_SHORT);
        } else if(mealInfo.themeId == 1 && !isValid) {
            JumaToast.showText(this, "生日聚会，请选择寿星", JumaToast.LENGTH_SHORT);
        } else if (Utils.isEmpty(mPhoneTextView.getText().toString().trim())) {
            JumaToast.showText(this, "请填写手机号", JumaToast.LENGTH_SHORT);
        } else if (!Utils.isPhoneNumberValid(mPhoneTextView.getText().toString().trim())) {
            JumaToast.showText(this, "请填写正确的手机号", JumaToast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }
    
    /**
     * Posts the order with payWay 0. useScore turns scorePrice back into points, so 880 / 10 = 88.
     * On success the order id is saved under "out_trade_no_tag" in the "last_pay" settings, and
     * PayResultActivity opens with pay way 3.
     */
    private void payDirect() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("themeId",mealInfo.themeId);
        jsonObject.put("mealId",mealInfo.id);
        jsonObject.put("shopId",shopId);
        jsonObject.put("reserveNum", Integer.valueOf(mPayAdultNumEditText.getText().toString()));
        jsonObject.put("reserveElderNum",Integer.valueOf(mPayElderNumEditText.getText().toString()));
        jsonObject.put("reserverChildrenNum",Integer.valueOf(mPayChildrenNumEditText.getText().toString()));
        jsonObject.put("reserveTime",preTime);
        jsonObject.put("couponId",couponId);
        jsonObject.put("useScore",scorePrice / 10);
        jsonObject.put("useBlance",0);
        jsonObject.put("payWay",0);
        jsonObject.put("phone", mPhoneTextView.getText().toString().trim());
        jsonObject.put("btype",btype);
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject,true) {
            @Override
            public void onSuccess(Object result) {
                Timber.d(result.toString());
                JSONObject jsonObject = JSONObject.parseObject(result.toString());
                SettingHelper settingHelper = new SettingHelper(PayActivity.this,"last_pay");
                settingHelper.putLongPreference("out_trade_no_tag",jsonObject.getLong("orderId"));
                JumaToast.showText(PayActivity.this,"支付成功", JumaToast.LENGTH_SHORT);
                Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                intent.putExtra("juma001_pay_way", 3);
                intent.putExtra("juma001_pay_result", 0);
                PayActivity.this.startActivity(intent);
                PayActivity.this.finish();
            }
        };
        HttpClient.getInstance().request(HttpConstant.ORDER_ADD, httpResultHandler);
    }

    /**
     * Same order body as payDirect, but with payWay 1. The reply's "data" string is XML that
     * sendPayReqWeiXin parses.
     */
    @Override
    public void payWithWeiXin() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("themeId",mealInfo.themeId);
        jsonObject.put("mealId",mealInfo.id);
        jsonObject.put("shopId",shopId);
        jsonObject.put("reserveNum",Integer.valueOf(mPayAdultNumEditText.getText().toString()));
        jsonObject.put("reserveElderNum",Integer.valueOf(mPayElderNumEditText.getText().toString()));
        jsonObject.put("reserverChildrenNum",Integer.valueOf(mPayChildrenNumEditText.getText().toString()));
        jsonObject.put("reserveTime",preTime);
        jsonObject.put("couponId",couponId);
        jsonObject.put("useScore",scorePrice / 10);
        jsonObject.put("useBlance",0);
        jsonObject.put("payWay",1);
        jsonObject.put("phone", mPhoneTextView.getText().toString().trim());
        jsonObject.put("btype",btype);
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject,true) {
            @Override
            public void onSuccess(Object result) {
                Timber.d(result.toString());
                JSONObject jsonObject = JSONObject.parseObject(result.toString());
                SettingHelper settingHelper = new SettingHelper(PayActivity.this,"last_pay");
                settingHelper.putLongPreference("out_trade_no_tag",jsonObject.getLong("orderId"));
                String content = (String) jsonObject.get("data");
                PayActivity.this.sendPayReqWeiXin(content);
            }
        };
        HttpClient.getInstance().request(HttpConstant.ORDER_ADD, httpResultHandler);
    }

    /**
     * Same order body with payWay 2. The reply's "data" string goes unchanged to the Alipay SDK.
     */
    @Override
    public void payWithZFB() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("themeId",mealInfo.themeId);
        jsonObject.put("mealId",mealInfo.id);
        jsonObject.put("shopId",shopId);
        jsonObject.put("reserveNum", Integer.valueOf(mPayAdultNumEditText.getText().toString()));
        jsonObject.put("reserveElderNum",Integer.valueOf(mPayElderNumEditText.getText().toString()));
        jsonObject.put("reserverChildrenNum",Integer.valueOf(mPayChildrenNumEditText.getText().toString()));
        jsonObject.put("reserveTime",preTime);
        jsonObject.put("couponId",couponId);
        jsonObject.put("useScore",scorePrice / 10);
        jsonObject.put("useBlance",0);
        jsonObject.put("payWay",2);
        jsonObject.put("phone", mPhoneTextView.getText().toString().trim());
        jsonObject.put("btype",btype);
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject,true) {
            @Override
            public void onSuccess(Object result) {
                Timber.d(result.toString());
                JSONObject jsonObject = JSONObject.parseObject(result.toString());
                SettingHelper settingHelper = new SettingHelper(PayActivity.this,"last_pay");
                settingHelper.putLongPreference("out_trade_no_tag",jsonObject.getLong("orderId"));
                String content = (String) jsonObject.get("data");
                Timber.d("content1=====" + content);
                PayActivity.this.sendPayReqZFB(content);
            }
        };
        HttpClient.getInstance().request(HttpConstant.ORDER_ADD, httpResultHandler);
    }

    /**
     * The request fields are copied from the prepay XML by tag name, and a missing tag leaves null
     * in req. The app id is registered before sendReq is called.
     */
    private void sendPayReqWeiXin(String content1) {
        Alert.showLoadingDialog(true);
        Map<String, String> resultunifiedorder = decodeXml(content1);

        req.appId = resultunifiedorder.get("appid");
        req.partnerId = resultunifiedorder.get("partnerid");
        req.prepayId = resultunifiedorder.get("prepayid");
        req.packageValue = resultunifiedorder.get("package");
        req.nonceStr = resultunifiedorder.get("noncestr");
        req.timeStamp = resultunifiedorder.get("timestamp");
        req.sign = resultunifiedorder.get("sign");

        msgApi.registerApp(resultunifiedorder.get("appid"));
        msgApi.sendReq(req);
    }

    /**
     * PayTask.pay blocks until Alipay finishes, so it runs on a new thread. The raw result reaches
     * mHandler as an SDK_PAY_FLAG message, and mHandler dismisses the loading dialog shown here.
     */
    private void sendPayReqZFB(final String content) {
        Alert.showLoadingDialog(true);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(content, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Reads flat XML. Each start tag other than the root "xml" becomes a key holding its text, so
     * <xml><appid>A</appid><sign>S</sign></xml> yields {appid=A, sign=S}. nextText leaves the
     * parser on the matching end tag, so next() continues after it. A repeated tag keeps its last
     * value. A child that contains further tags makes nextText throw, and any parse error is
     * logged and null is returned.
     */
    public Map<String, String> decodeXml(String content) {

        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        if ("xml".equals(nodeName) == false) {
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
            Log.e("orion", e.toString());
        }
        return null;

    }

    /**
     * Leaves the bus joined in onCreate, so events stop reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Closes this screen whenever a PayActivityFinishEvent is posted on the bus.
     */
    @Subscribe
    public void finishEventImpl(PayActivityFinishEvent event) {
        this.finish();
    }

    /**
     * Shows the message carried by a PayFailedNotifyEvent as a long toast.
     */
    @Subscribe
    public void getPayFailedMessage(PayFailedNotifyEvent event) {
        JumaToast.showText(this, event.getFailedMessage(), JumaToast.LENGTH_LONG);
    }
}
