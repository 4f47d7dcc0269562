/*
 * Shows one order, carried as a Party in the launching intent's "pay_success" extra, and sends
 * requests about it to the server. onCreate binds the views and click listeners. onResume fills
 * the order id and requests the order's coupon log list. The person-count button opens a wheel
 * picker inside an action sheet, and the submit button sends a reservation. The title's left
 * action cancels the order, and submitPayLog posts a payment log. Every request runs through
 * HttpClient with a callback object that receives the typed response. The count shown on
 * personCountButton feeds the amount sent by both the reservation and the payment log.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfString;
import com.veldazo.juma001.model.CouponLogList;
import com.veldazo.juma001.model.Party;
import com.veldazo.juma001.model.PartyAndCouponList;
import com.veldazo.juma001.model.PartyFlagAndCouponList;
import com.veldazo.juma001.model.ReserveInfo;
import com.veldazo.juma001.util.ApiUrls;
import com.veldazo.juma001.util.DateFormatter;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.wheelview.WheelDataAdapter;
import com.veldazo.juma001.widget.ActionSheet;
import com.veldazo.juma001.widget.ItemPickerDialog;

import java.util.HashMap;
import java.util.Map;

import net.http.HttpClient;
import net.http.request.RequestBuilder;

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView orderIdText;

    private TextView dishNameText;

    private TextView descriptionText;

    private TextView dateText;

    /**
     * Its text is parsed with Integer.valueOf by submitPayLog and by the submit branch of onClick,
     * so it must hold a plain integer whenever either runs.
     */
    Button personCountButton;

    private Button submitButton;

    LinearLayout contentLayout;

    /**
     * Requires the "pay_success" Party extra. Builds form parameters from that Party and the
     * chosen count, then posts them, with PayLogCallback receiving the order id it was called
     * with.
     */
    public final void submitPayLog(String orderId) {
        Party party = (Party) getIntent().getSerializableExtra("pay_success");
        Map<String, String> params = new HashMap<String, String>();
        params.put("device_info", "testtesttesttesttest");
        params.put("body", "description");
        params.put("detail", "deatl");
        params.put("out_trade_no", orderId);
        params.put("total_fee", "2000");
        params.put("goods_tag", "goods_tag");
        params.put("trade_type", "trade_id");
        params.put("product_id", "protect_id");
        params.put("jmuuid", UserSession.getInstance(this).getUuid());
        params.put("openid", "AAAAAA");
        params.put("result_code", "SUCCESS");
        params.put("pay_type", "1");
        params.put("costprice", String.valueOf(party.getCostprice()));
        params.put("coupon", String.valueOf(party.getCoupon()));
        params.put("couponnum", personCountButton.getText().toString());
        // amount = coupon × person count. For example, coupon 30 with the button showing "3" gives
        // "90". A non-numeric button text throws NumberFormatException here before any request is
        // sent.
        params.put("amount", String.valueOf(party.getCoupon() * Integer.valueOf(personCountButton.getText().toString())));
        PayLogCallback payLogCallback = new PayLogCallback(this, orderId);
        RequestBuilder httpRequest = HttpClient.with(getBaseContext())
                .load("https://203.0.113.10:8443/JumaServer/addpaylog?");
        // The reply is parsed into a PartyAndCouponList before it reaches the callback.
        httpRequest.as(PartyAndCouponList.class).params(params).execute(payLogCallback);
    }

    @Override
    public final void onLeftClick() {
        // The base title-bar handling runs first, and then the cancel request is sent.
        super.onLeftClick();
        Party party = (Party) getIntent().getSerializableExtra("pay_success");
        Map<String, String> params = null;
        CancelOrderCallback callback = new CancelOrderCallback(this);
        // String.replace substitutes each literal "{0}" and "{1}" with the user's uuid and the
        // order id.
        RequestBuilder httpRequest = HttpClient.with(getBaseContext())
                .load("https://203.0.113.10:8443/JumaServer/cancelparty?jmuuid={0}&orderid={1}"
                        .replace("{0}", UserSession.getInstance(getBaseContext()).getUuid())
                        .replace("{1}", party.getOrderid()));
        httpRequest.as(PartyFlagAndCouponList.class).params(params).execute(callback);
    }

    @Override
    public void onClick(View v) {
        if (v == personCountButton) {
            // Each tap builds a new picker view, adapter, dialog and sheet, so no picker state
            // survives between openings.
            View pickerView = LayoutInflater.from(this).inflate(2130903122, null);
            WheelDataAdapter dataAdapter = new WheelDataAdapter(this);
            ItemPickerDialog pickerDialog = new ItemPickerDialog(this, pickerView);
            pickerDialog.items = dataAdapter.getItems();
            // The picker always opens on "1", whatever the button currently shows.
            pickerDialog.setCurrentItem("1");
            ActionSheet actionSheet = new ActionSheet(this);
            // The listener is given both the sheet and the picker, so its confirm handling can
            // reach either one.
            PickerConfirmListener dialogListener = new PickerConfirmListener(this, actionSheet, pickerDialog);
            actionSheet.setView(pickerView).setTitle(getString(2131034166)).setCancelable().setCanceledOnTouchOutside()
                    .setOnConfirmListener(dialogListener).show();
        } else if (v == submitButton) {
            Intent intent = getIntent();
            // Only a signed-in user can reserve. Otherwise the sign-in screen opens, nothing is
            // sent, and the user must tap submit again afterwards.
            if (UserSession.isSignedIn(this)) {
                Party party = (Party) intent.getSerializableExtra("pay_success");
                Map<String, String> params = new HashMap<String, String>();
                params.put(ReserveInfo.RESERVE_TYPE, "2");
                params.put(ReserveInfo.RESERVE_OBJECTID, String.valueOf(party.getObjectid()));
                params.put(ReserveInfo.RESERVE_PREPERSONNUN, personCountButton.getText().toString());
                params.put(ReserveInfo.RESERVE_PREEATTIME, DateFormatter.formatDate(party.getPreeattime()));
                params.put(ReserveInfo.RESERVE_PRESHOPID, String.valueOf(party.getPreshopid()));
                params.put(ReserveInfo.RESERVE_DESCRIPTION, party.getDescription());
                params.put(ReserveInfo.RESERVE_SPONSORID, UserSession.getInstance(this).getUuid());
                // Uses the same coupon × count formula as submitPayLog. For example, coupon 25
                // with "2" on the button gives "50".
                params.put(ReserveInfo.RESERVE_AMOUNT,
                        String.valueOf(party.getCoupon() * Integer.valueOf(personCountButton.getText().toString())));
                params.put(ReserveInfo.RESERVE_COSTPRINCE, String.valueOf(party.getCostprice()));
                params.put(ReserveInfo.RESERVE_COUPON, String.valueOf(party.getCoupon()));
                params.put(ReserveInfo.RESERVE_LONGITUDE, "123.4567890");
                params.put(ReserveInfo.RESERVE_LATITUDE, "123.4567890");
                params.put(ReserveInfo.RESERVE_INVISUABLEORDERID, party.getInvisibleorderid());
                params.put(ReserveInfo.RESERVE_ORDERID, party.getOrderid());
                ReserveCallback callback = new ReserveCallback(this);
                RequestBuilder httpRequest = HttpClient.with(
                        getBaseContext()).load(ApiUrls.RESERVE_URL);
                // The reply is parsed into BaseRespOfString and handed to ReserveCallback.
                httpRequest.as(BaseRespOfString.class).params(params).execute(callback);
            } else {
                startActivity(new Intent(this, SigninActivity.class));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903107);
        setTitleText("我的订单1");
        setTitleRightIcon(0);
        setActionText("取消订单");
        orderIdText = (TextView) findViewById(R.id.layout_plan_order_id);
        dishNameText = (TextView) findViewById(R.id.common_left_image_text);
        descriptionText = (TextView) findViewById(R.id.text_plan_order_info);
        dateText = (TextView) findViewById(R.id.text_common_right);
        personCountButton = (Button) findViewById(R.id.button_person_count);
        submitButton = (Button) findViewById(R.id.button_submit);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        // Only these two views react to taps, and onClick tells them apart by identity.
        personCountButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Party extra is read again on every resume. It must be present, or the field access
        // on the next line fails.
        Party party = (Party) getIntent().getSerializableExtra("pay_success");
        // String.valueOf turns a null order id into the text "null" rather than throwing.
        orderIdText.setText(String.valueOf(party.getOrderid()) + "");
        dishNameText.setText("餐厅1");
        descriptionText.setText("餐厅1描述餐厅1描述餐厅1描述餐厅1描述餐厅1描述");
        dateText.setText("2015-08-08");

        Party orderParty = (Party) getIntent().getSerializableExtra("pay_success");
        Map<String, String> params = null;
        CouponLogCallback callback = new CouponLogCallback(this);
        // The coupon log is requested again on each resume, so returning to this screen reloads
        // it.
        RequestBuilder httpRequest = HttpClient.with(getBaseContext())
                .load("https://203.0.113.10:8443/JumaServer/getcouponloglist?orderid={0}"
                        .replace("{0}", String.valueOf(orderParty.getOrderid())));
        httpRequest.as(CouponLogList.class).params(params).execute(callback);
    }

}
