/*
 * Drives the checkout screen for one meal at one shop. onCreate reads the shop and meal from the
 * launching intent and fills the head count, date and price views, and the "type" extra decides
 * whether a coupon may be used. Clicks change the head count within the meal's limits, open the
 * date wheel or the coupon list, or open the payment choice dialog. placeOrder and submitReserve
 * build the same reservation parameters from the current view text and post them to two different
 * endpoints. startPay saves the trade number in the "last_pay_name" preferences, which both result
 * screens read, and then reports the payment outcome to payHandler.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.payment.sdk.api.PayClient;
import com.payment.sdk.api.PayClientFactory;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfString;
import com.veldazo.juma001.model.ObjectAndShop;
import com.veldazo.juma001.model.ReserveInfo;
import com.veldazo.juma001.model.ShopandMeal.Meal;
import com.veldazo.juma001.model.TicketDetail;
import com.veldazo.juma001.util.ApiUrls;
import com.veldazo.juma001.utils.DateUtils;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.wheelview.WheelDataAdapter;
import com.veldazo.juma001.widget.ActionSheet;
import com.veldazo.juma001.widget.WheelDatePopup;

import net.http.HttpClient;
import net.http.request.RequestBuilder;

import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 下单页面
 *
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

	private TextView purchaseInfoLink, addressText;

	/**
	 * onCreate writes these price views, and onActivityResult rewrites them when a coupon is
	 * picked or cleared. personCountText holds the head count as plain digits, and every price and
	 * parameter calculation parses it back with Integer.valueOf.
	 */
	TextView favorableTotalText, payAmountText, couponText, personCountText, personCountLabel, payTotalText,
			originalTotalText;

	private RelativeLayout dateLayout, couponLayout;

	TextView dateText;

	private Button paymentButton, increaseButton, decreaseButton;

	/** 格式化串：人均 */
	String personCountFormat;

	private String discountFormat;

	/** 格式化串：价钱 */
	String priceFormat;

	// 订单总额
	float totalAmount;
	// 优惠券金额
	float couponValue;

	private final String emptyString = "";
	private PayReq payRequest;// 支付请求体
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	/**
	 * STATE_ONE is also the request code for the coupon list, which is why onActivityResult tests
	 * requestCode == 1. startPay posts STATE_ONE to payHandler when the pay call returns true and
	 * STATE_TWO otherwise.
	 */
	final int STATE_ONE = 1, STATE_TWO = 2;

	TextWatcher textWatcher = new PayTextWatcher(this);

	/**
	 * startPay sends this Handler the STATE_ONE or STATE_TWO message that carries the payment
	 * outcome.
	 */
	Handler payHandler = new PayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay_old);
		this.setTitleRes(R.string.cashier_desk);
		personCountText = (TextView) this.findViewById(R.id.person_count_text);
		dateText = (TextView) this.findViewById(R.id.date_text);
		addressText = (TextView)findViewById(R.id.address_text);
		originalTotalText = (TextView) this.findViewById(R.id.original_total_text);
		personCountLabel = (TextView) this.findViewById(R.id.person_count_label);
		favorableTotalText = (TextView) this.findViewById(R.id.favorable_total_text);
		couponText = (TextView) this.findViewById(R.id.coupon_text);
		payAmountText = (TextView) this.findViewById(R.id.pay_amount_text);
		increaseButton = (Button) this.findViewById(R.id.increase_button);
		decreaseButton = (Button) this.findViewById(R.id.decrease_button);
		paymentButton = (Button) this.findViewById(R.id.payment_button);
		payTotalText = (TextView) this.findViewById(R.id.pay_total_text);
		purchaseInfoLink = (TextView) this.findViewById(R.id.purchase_information); 
		purchaseInfoLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		purchaseInfoLink.getPaint().setAntiAlias(true);
		dateLayout = (RelativeLayout) this.findViewById(R.id.date_layout);
		couponLayout = (RelativeLayout) this.findViewById(R.id.coupon_layout);

		this.personCountText.setOnClickListener(this);
		this.dateText.setOnClickListener(this);
		this.addressText.setOnClickListener(this);
		this.paymentButton.setOnClickListener(this);
		this.increaseButton.setOnClickListener(this);
		this.decreaseButton.setOnClickListener(this);
		this.payTotalText.setOnClickListener(this);
		this.dateLayout.setOnClickListener(this);
		this.couponLayout.setOnClickListener(this);
		this.purchaseInfoLink.setOnClickListener(this);

		// The default eat date is today in yyyy-MM-dd, the same pattern that showDatePicker parses
		// back. Calendar.MONTH is zero-based, so month index 2 plus 1 becomes "03" through
		// twoDigits.
		Calendar calendar = Calendar.getInstance();
		this.dateText.setText(calendar.get(Calendar.YEAR) + "-" + twoDigits(calendar.get(Calendar.MONTH) + 1) + "-"
				+ twoDigits(calendar.get(Calendar.DATE)) + "");

		personCountFormat = this.getResources().getString(R.string.person_count_message);

		// Both extras are required: the meal supplies the prices and head-count limits, and the
		// shop supplies the address. The count starts at the meal's minimum, and
		// PersonCountChangeListener receives the minimum and maximum for later text changes.
		ObjectAndShop objandShop = (ObjectAndShop) getIntent().getSerializableExtra(ReserveInfo.RESERVE_SHOPANDOBJECT);
		Meal meal_item = (Meal) getIntent().getSerializableExtra(ReserveInfo.RESERVE_MEALINDEX);
		this.personCountText.setText(String.valueOf(meal_item.getCustomer_num_min()));
		this.personCountText.addTextChangedListener(new PersonCountChangeListener(this, meal_item
				.getCustomer_num_min(), meal_item.getCustomer_num_max()));
		addressText.setText(objandShop.getAddress());
		priceFormat = this.getString(R.string.price_format);
		discountFormat = this.getString(R.string.discount_format);
		// Meal prices are divided by 100 before display, in the same way that onActivityResult
		// divides the coupon amount.
		this.originalTotalText.setText(String.format(
				priceFormat,
				(float) (meal_item.getOri_price() / 100
						* Integer.valueOf(this.personCountText.getText().toString()).intValue())));
		this.personCountLabel.setText(String.format(personCountFormat, this.personCountText.getText().toString()));
		this.favorableTotalText.setText(String.format(priceFormat,
				(float) (meal_item.getFavorable_price() / 100)));

		// The "type" extra must be present, because equals is called on it. Type "3" is the only
		// branch that sets totalAmount. couponValue is still 0 at this point, so the pay and total
		// views both show the full amount until a coupon is chosen. Any other type hides the
		// coupon row, and that row is the only way to reach the coupon list whose result
		// onActivityResult handles.
		if (this.getIntent().getStringExtra("type").equals("3")) {
			// 可使用优惠券
			totalAmount = (float) (meal_item.getOri_price() / 100 * Integer.valueOf(personCountText.getText()
					.toString()));// 订单总额
			this.payAmountText.setText(String.format(priceFormat, totalAmount));// 支付总额
			this.payTotalText.setText(String.format(priceFormat, totalAmount - couponValue));//

		} else {
			// 不可使用优惠券
			this.payAmountText.setText(String.format(priceFormat, (float) (meal_item.getOri_price() / 100
					* (Integer.valueOf(personCountText.getText().toString()) - 1))));// 支付总额，默认为除了1人的其他人
			this.payTotalText.setText(String.format(priceFormat, (float) (meal_item.getOri_price() / 100
					* (Integer.valueOf(personCountText.getText().toString()) - 1))));//
			couponLayout.setVisibility(View.GONE);
		}

		payRequest = new PayReq();
	}

	/**
	 * 提交订单，未登录时跳转到登录页面
	 */
	static void placeOrder(PayActivity activity, Intent intent) {
		// 判断用户是否已经登录
		if (UserSession.isLoggedIn(activity)) {
			// The shop comes from the Intent passed in, while the meal is read from the activity's
			// own intent.
			ObjectAndShop objandShop = (ObjectAndShop) intent.getSerializableExtra(
					ReserveInfo.RESERVE_SHOPANDOBJECT);
			Meal meal_item = (Meal) activity.getIntent().getSerializableExtra(ReserveInfo.RESERVE_MEALINDEX);
			Map<String, String> params = new HashMap<String, String>();
			// 设置用户预约类型
			params.put(ReserveInfo.RESERVE_TYPE, "1");
			params.put(ReserveInfo.RESERVE_OBJECTID, String.valueOf(meal_item.getObjectid()));
			params.put(ReserveInfo.RESERVE_PREPERSONNUN, activity.personCountText.getText().toString());
			params.put(ReserveInfo.RESERVE_PREEATTIME, activity.dateText.getText().toString());
			params.put(ReserveInfo.RESERVE_PRESHOPID, String.valueOf(objandShop.getId()));
			params.put(ReserveInfo.RESERVE_DESCRIPTION, String.valueOf(objandShop.getDescription()));
			// 设置预约的发起者ID
			params.put(ReserveInfo.RESERVE_SPONSORID, UserSession.getInstance(activity).getUserId());
			// The amount is the raw favorable price times the head count, without the /100 used
			// for display. For example, a favorable price of 500 with 3 people sends "1500".
			params.put(ReserveInfo.RESERVE_AMOUNT,
					String.valueOf(meal_item.getFavorable_price()
							* Integer.valueOf(activity.personCountText.getText().toString())));
			params.put(ReserveInfo.RESERVE_COSTPRINCE, String.valueOf(meal_item.getOri_price()));
			params.put(ReserveInfo.RESERVE_COUPON, String.valueOf(meal_item.getFavorable_price()));
			params.put(ReserveInfo.RESERVE_LONGITUDE, "");
			params.put(ReserveInfo.RESERVE_LATITUDE, "");
			// Coupon id and ticket id are sent only when onActivityResult has stored a
			// TicketDetail in the coupon view's tag. Clearing the coupon resets the tag to null,
			// so both are then left out.
			if (activity.couponText.getTag() != null) {
				// 如果用户选择了优惠券
				params.put(ReserveInfo.RESERVE_COUPON_ID, String
						.valueOf(((TicketDetail) activity.couponText.getTag()).getId()));
				params.put(ReserveInfo.RESERVE_COUPON_TICKET_ID,
						((TicketDetail) activity.couponText.getTag()).getTicketid());
			}

			// 参数封装完毕，提交请求
			OrderSubmitCallback orderSubmitCallback = new OrderSubmitCallback(activity);
			// OrderSubmitCallback receives the response parsed as BaseRespOfString.
			RequestBuilder requestBuilder = HttpClient.with(activity.getBaseContext())
					.load(ApiUrls.PAY_ORDER_URL);
			requestBuilder.as(BaseRespOfString.class).params(params).execute(orderSubmitCallback);
		} else {
			// If the user is not logged in, nothing is sent and the sign-in screen opens, so the
			// order has to be submitted again afterwards.
			activity.startActivity(new Intent(activity, SigninActivity.class));
		}
	}

	/**
	 * 记录交易单号并发起支付
	 */
	static void startPay(PayActivity activity, Map map) {
		// The trade number and order type are saved before paying, so that PayResultFailActivity
		// and PayResultSuccessActivity can read out_trade_no from the same "last_pay_name" store.
		PrefsStore prefsStore = new PrefsStore(activity, "last_pay_name");
		prefsStore.putString("out_trade_no", (String) map.get("out_trade_no"));
		prefsStore.putString("out_trade_type", activity.getIntent().getStringExtra("type"));
		PayClient payClient = new PayClientFactory().create();
		payClient.attach(activity);
		// pay(map) returns before any message is sent, and its boolean picks the message: true
		// posts STATE_ONE and false posts STATE_TWO.
		activity.payHandler.sendEmptyMessage(payClient.pay(map) ? activity.STATE_ONE : activity.STATE_TWO);
	}

	/**
	 * 提交预约
	 */
	public final void submitReserve() {
		// 判断用户是否已经登录
		if (UserSession.isLoggedIn(this)) {
			// Builds the same parameter map as placeOrder, with both extras taken from this
			// activity's intent, and posts it to RESERVE_URL instead of PAY_ORDER_URL. When the
			// user is not logged in it returns without sending anything or opening sign-in.
			ObjectAndShop objandShop = (ObjectAndShop) getIntent().getSerializableExtra(
					ReserveInfo.RESERVE_SHOPANDOBJECT);
			Meal meal_item = (Meal) getIntent().getSerializableExtra(ReserveInfo.RESERVE_MEALINDEX);
			Map<String, String> params = new HashMap<String, String>();
			// 设置用户预约类型
			params.put(ReserveInfo.RESERVE_TYPE, "1");
			params.put(ReserveInfo.RESERVE_OBJECTID, String.valueOf(meal_item.getObjectid()));
			params.put(ReserveInfo.RESERVE_PREPERSONNUN, personCountText.getText().toString());
			params.put(ReserveInfo.RESERVE_PREEATTIME, dateText.getText().toString());

			// 设置包间的ID
			params.put(ReserveInfo.RESERVE_PRESHOPID, String.valueOf(objandShop.getId()));
			// 设置预约的描述信息
			params.put(ReserveInfo.RESERVE_DESCRIPTION, String.valueOf(objandShop.getDescription()));

			// 设置预约的发起者ID
			params.put(ReserveInfo.RESERVE_SPONSORID, UserSession.getInstance(this).getUserId());
			// 设置用户支付的预约金
			params.put(ReserveInfo.RESERVE_AMOUNT,
					String.valueOf(meal_item.getFavorable_price() * Integer.valueOf(personCountText.getText().toString())));
			// 设置原价
			params.put(ReserveInfo.RESERVE_COSTPRINCE, String.valueOf(meal_item.getOri_price()));
			// 设置餐位费的金额
			params.put(ReserveInfo.RESERVE_COUPON, String.valueOf(meal_item.getFavorable_price()));
			// 设置包间的经度和纬度
			params.put(ReserveInfo.RESERVE_LONGITUDE, "");
			params.put(ReserveInfo.RESERVE_LATITUDE, "");
			if (couponText.getTag() != null) {
				// 如果用户选择了优惠券
				params.put(ReserveInfo.RESERVE_COUPON_ID, String
						.valueOf(((TicketDetail) couponText.getTag()).getId()));
				params.put(ReserveInfo.RESERVE_COUPON_TICKET_ID, ((TicketDetail) couponText.getTag()).getTicketid());
			}

			// 参数封装完毕，提交请求
			ReserveSubmitCallback reserveSubmitCallback = new ReserveSubmitCallback(this);
			RequestBuilder requestBuilder = HttpClient.with(this.getBaseContext())
					.load(ApiUrls.RESERVE_URL);
			requestBuilder.as(BaseRespOfString.class).params(params).execute(reserveSubmitCallback);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 判断操作返回
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode 1 is STATE_ONE from the coupon row. Result 2 carries the chosen
		// TicketDetail, and result 3 means the coupon was cleared.
		if (requestCode == 1 && resultCode == 2) {
			// 用户选择了优惠券,表示用户从优惠券界面返回个人订单选择界面
			TicketDetail tickket_item = (TicketDetail) data.getSerializableExtra("TicketDetail");
			// 更新显示选择的优惠券
			couponText.setText(String.format(this.getString(R.string.coupon_message),
					new DecimalFormat("0.##").format(tickket_item.getTicketmoney().intValue() / 100f)));
			couponText.setTag(tickket_item);// 记录tag
			// Ticket money is in hundredths. For example, 1500 becomes 15.0 for couponValue and
			// "15" through the 0.## pattern, and with a totalAmount of 120 both pay views then
			// show 105.
			couponValue = tickket_item.getTicketmoney().intValue() / 100f;
			this.payAmountText.setText(String.format(priceFormat, totalAmount - couponValue));
			this.payTotalText.setText(String.format(priceFormat, totalAmount - couponValue));
		} else if (requestCode == 1 && resultCode == 3) {
			// 用户取消优惠券，将优惠券张数显示清空，将优惠券保存在tag清空
			couponValue = 0.00f;
			// couponValue is reset to zero first, so both views fall back to totalAmount.
			this.payAmountText.setText(String.format(priceFormat, totalAmount - couponValue));
			this.payTotalText.setText(String.format(priceFormat, totalAmount - couponValue));
			couponText.setText(emptyString);
			// 绑定tag清空
			couponText.setTag(null);
		}
	}

	@Override
	public void onClick(View v) {

		// 如果是点击提交订单
		if (v == paymentButton) {
			// The confirm and cancel listeners are attached after show().
			// PaymentDialogConfirmListener receives both this activity and the dialog.
			final PayChoiceDialog dialog = new PayChoiceDialog(this);
			dialog.init();
			dialog.show();
			// 设置弹出框的ok监听器
			dialog.getConfirmButton().setOnClickListener(new PaymentDialogConfirmListener(this, dialog));

			// 设置取消监听器
			dialog.getCancelButton().setOnClickListener(new PaymentDialogCancelListener(this));
		} else if (v == payTotalText || v == personCountText) {
		
		} else if (v == dateText) {
			// 显示日期选择器
			this.showDatePicker();
		} else if (v == addressText) {
		} else if (v == dateLayout) {
			// 显示日期选择器
			this.showDatePicker();
		} else if (v == this.increaseButton || v == this.decreaseButton) {
			// Changing the count only rewrites personCountText, and the TextWatcher added in
			// onCreate reacts to that change. The count rises only while below getCustomer_num_max
			// and falls only while above getCustomer_num_min, so with a minimum of 2 and a maximum
			// of 6 it stays between 2 and 6.
			Meal item = (Meal) this.getIntent().getSerializableExtra(ReserveInfo.RESERVE_MEALINDEX);
			if (v == this.increaseButton) {
				// 如果是增加按钮
				// 如果餐位数未达到最大值，才增加
				if (Integer.valueOf(this.personCountText.getText().toString()).intValue() < item
						.getCustomer_num_max()) {
					this.personCountText.setText(String.valueOf(Integer.valueOf(
							this.personCountText.getText().toString()).intValue() + 1));
				}
			} else if (v == decreaseButton) {
				// 如果是减少按钮
				// 如果餐位数未达到最小值，则减少
				if (Integer.valueOf(this.personCountText.getText().toString()).intValue() > item
						.getCustomer_num_min()) {
					this.personCountText.setText(String.valueOf(Integer.valueOf(
							this.personCountText.getText().toString()).intValue() - 1));
				}
			}
		} else if (v == purchaseInfoLink) {
			// 用户点击购买须知
			Intent intent = new Intent();
			// Opens the bundled purchase-notes HTML asset in WebContentActivity, titled with the
			// link's own text.
			intent.setClass(this, WebContentActivity.class);
			intent.putExtra("title", this.purchaseInfoLink.getText().toString());
			intent.putExtra("type", emptyString);
			intent.putExtra("content", "file:///android_asset/purchaseinformation.html");
			this.startActivity(intent);

		} else if (v == couponLayout) {
			// 用户点击优惠券完成请求
			// 布局，启动优惠券列表，选择优惠券。
			Intent serviceIntent = new Intent(PayActivity.this, CouponsActivity.class);
			serviceIntent.putExtra("action", "select_coupon");
			// onActivityResult checks for this request code, STATE_ONE.
			this.startActivityForResult(serviceIntent, STATE_ONE);
		}
	}

	/**
	 * Pads single-digit values with a leading zero, so 7 gives "07" and 12 stays "12".
	 */
	private static String twoDigits(int n) {
		return (n < 10) ? ("0" + n) : ("" + n);
	}

	/**
	 * 显示日期选择器
	 */
	private void showDatePicker() {

		final SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
		View rootView = LayoutInflater.from(this).inflate(R.layout.wheel_content_layout, null);
		final WheelDataAdapter dateTimeAdapter = new WheelDataAdapter(this);
		final WheelDatePopup dateTimePicker = new WheelDatePopup(this, rootView);
		dateTimePicker.screenHeight = dateTimeAdapter.getHeight();
		// The wheel is seeded from the date already shown when it parses as yyyy-MM-dd, and from
		// today otherwise. A parse failure is printed and leaves the calendar at today.
		String date = this.dateText.getText().toString();
		Calendar reserveDate = Calendar.getInstance();
		if (DateUtils.isValidDate(date, "yyyy-MM-dd")) {
			try {
				reserveDate.setTime(fm.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		}
		// Calendar.MONTH is zero-based and is passed to initDatePicker unchanged.
		dateTimePicker.initDatePicker(reserveDate.get(Calendar.YEAR), reserveDate.get(Calendar.MONTH),
				reserveDate.get(Calendar.DATE));

		// 定义日期选择器显示控件
		ActionSheet dialog = new ActionSheet(this);
		// The sheet shows only a confirm button, and DatePickCallback receives the sheet and the
		// picker so it can read the chosen date on confirm.
		dialog.setContent(rootView).setButtonText(this.getString(R.string.ok)).hideTitle().hideCancelButton()
				.setOnConfirmListener(new DatePickCallback(this, dialog, dateTimePicker))
				.show();
	}

	/**
	 * 解析微信服务器返回的xml订单信息
	 */
	 public static Map<String, String> parseXml(String xml) {
	        // Flattens a one-level XML reply into tag-to-text pairs, so
	        // <xml><a>1</a><b>2</b></xml> gives {a=1, b=2}. The root tag named xml is skipped, and
	        // a repeated tag keeps its last text. Any exception returns null instead of a partial
	        // map, including the one nextText throws for a tag that has child elements.
	        Map<String, String> map = null;
	        XmlPullParser parser;
	        try {
	            map = new HashMap<String, String>();
	            parser = Xml.newPullParser();
	            parser.setInput(new StringReader(xml));
	            int event = parser.getEventType();
	            while (event != XmlPullParser.END_DOCUMENT) {
	                String nodeName = parser.getName();
	                switch (event) {
	                    case XmlPullParser.START_TAG:
	                        if (!"xml".equals(nodeName)) {
	                            // nextText moves the parser to the matching end tag, so the next()
	                            // below carries on after this element.
	                            map.put(nodeName, parser.nextText());
	                        }
	                        break;
	                }
	                event = parser.next();
	            }
	        } catch (Exception e) {
	            map = null;
	        }
	        return map;
	    }
}
