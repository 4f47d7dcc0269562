/*
 * Shows an unpaid order from the intent and pays it again with WeChat or Alipay. The pay button
 * opens a PayDialog whose callbacks send way 1 for WeChat and 2 for Alipay. repay posts the order
 * id and way to ORDER_ADD, saves the returned order id in preferences and gives the returned data
 * to the chosen SDK. WeChat data arrives as XML and becomes a PayReq. Alipay runs on a worker
 * thread and reports back through mHandler, which opens PayResultActivity. The activity is on the
 * Otto bus from onCreate to onDestroy, so a RePayActivityFinishEvent can close it.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Order;
import com.veldazo.juma001.bean.PayResult;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.interfaces.PayListener;
import com.veldazo.juma001.ui.otto.BusProvider;
import com.veldazo.juma001.ui.otto.events.RePayActivityFinishEvent;
import com.veldazo.juma001.utils.SettingHelper;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.PayDialog;
import com.veldazo.juma001.widget.sweetAlert.Alert;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 未付款订单（extra "order_info"）再次支付，走和下单相同的支付方式：向服务器 ORDER_ADD 提交
 * 订单号和支付方式，拿到微信或支付宝的支付参数后交给对应 SDK。支付宝的结果在支付结果页显示。
 */
public class RepayActivity extends AbstractAppCompatActivity implements PayListener {

    /**
     * Marks Alipay result messages. mHandler acts only on this what value, after dismissing the
     * loading dialog.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Order order;
    private PayDialog mPayDialog;
    private IWXAPI msgApi;

    /**
     * 支付宝在工作线程里返回结果，这里回到主线程打开支付结果页。
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses the loading dialog shown by sendPayReqZFB for any message, before checking
            // what.
            Alert.dismissLoadingDialog();
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((String) msg.obj);
                Intent intent = new Intent(RepayActivity.this, PayResultActivity.class);
                intent.putExtra("juma001_pay_way", 2);
                // Result is 0 when the status equals "9000" and -1 otherwise. The pay way is 2,
                // the same value repay uses for Alipay.
                intent.putExtra("juma001_pay_result", TextUtils.equals(payResult.getResultStatus(), "9000") ? 0 : -1);
                startActivity(intent);
                // Closing here means that going back from the result page does not return to this
                // order.
                RepayActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay);
        // Pairs with the unregister in onDestroy so the bus drops its reference when the activity
        // is destroyed.
        BusProvider.getInstance().register(this);
        ((TextView) findViewById(R.id.title_center_textview)).setText(getString(R.string.home_repay_title));

        // The order extra must be present, because the lines below read its fields directly.
        order = getIntent().getParcelableExtra("order_info");
        // Created without an app id. sendPayReqWeiXin registers the id taken from the server
        // response before sending.
        msgApi = WXAPIFactory.createWXAPI(this, null);

        ((TextView) findViewById(R.id.home_repay_meal_name_textview)).setText(order.mealName);
        ((TextView) findViewById(R.id.home_repay_shop_name_textview)).setText(order.shopName);
        ((TextView) findViewById(R.id.home_repay_pre_time_textview)).setText(String.format("预定时间：%s", order.reserveTime));
        ((TextView) findViewById(R.id.home_repay_person_num_textview)).setText(new StringBuilder()
                .append("预定人数：")
                .append(order.reserveNum == 0 ? "" : "成人" + order.reserveNum + "名 ")
                .append(order.reserveElderNum == 0 ? "" : "老人" + order.reserveElderNum + "名 ")
                .append(order.reserverChildrenNum == 0 ? "" : "儿童" + order.reserverChildrenNum + "名 ")
                .toString());
        ((TextView) findViewById(R.id.home_repay_amount_textview)).setText(String.format("总价：¥%s", Utils.formatNumber(order.actualAmount / 100.0)));

        mPayDialog = new PayDialog(this).builder();
        // This activity receives the dialog's payWithWeiXin and payWithZFB callbacks.
        mPayDialog.setmPayListener(this);
        findViewById(R.id.home_repay_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDialog.show();
            }
        });
        attachSlide();
    }

    @Override
    public void payWithWeiXin() {
        repay(1);
    }

    @Override
    public void payWithZFB() {
        repay(2);
    }

    private void repay(final int payWay) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", order.id);
        // The body is {"orderId": order id, "payWay": 1 or 2}. payWay is final so the handler can
        // choose the SDK with it.
        jsonObject.put("payWay", payWay);
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = JSONObject.parseObject(result.toString());
                // Saves the server's orderId under out_trade_no_tag in the last_pay preferences
                // before the SDK is started.
                new SettingHelper(RepayActivity.this, "last_pay").putLongPreference("out_trade_no_tag", jsonObject.getLong("orderId"));
                String content = jsonObject.getString("data");
                if (payWay == 1) {
                    sendPayReqWeiXin(content);
                } else {
                    sendPayReqZFB(content);
                }
            }
        };
        HttpClient.getInstance().request(HttpConstant.ORDER_ADD, httpResultHandler);
    }

    private void sendPayReqWeiXin(String content) {
        // Reads lowercase element names from the parsed XML. A missing element leaves its PayReq
        // field null.
        Map<String, String> unifiedOrder = decodeXml(content);
        PayReq req = new PayReq();
        req.appId = unifiedOrder.get("appid");
        req.partnerId = unifiedOrder.get("partnerid");
        req.prepayId = unifiedOrder.get("prepayid");
        req.packageValue = unifiedOrder.get("package");
        req.nonceStr = unifiedOrder.get("noncestr");
        req.timeStamp = unifiedOrder.get("timestamp");
        req.sign = unifiedOrder.get("sign");
        // Registers with the app id from the response right before sending, because msgApi was
        // created without one.
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }

    private void sendPayReqZFB(final String content) {
        // Stays visible until mHandler receives the worker's message.
        Alert.showLoadingDialog(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until Alipay returns, so it runs on this worker thread.
                String result = new PayTask(RepayActivity.this).pay(content, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sends the raw result string to the main thread, where mHandler opens the result
                // page.
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 微信统一下单返回的一层 XML 转成"标签名-文字"，跳过根元素 xml。
     */
    private Map<String, String> decodeXml(String content) {
        // Example: <xml><appid>a</appid><sign>s</sign></xml> gives {appid=a, sign=s}. Only
        // elements that hold plain text can be read with nextText.
        Map<String, String> xml = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    xml.put(parser.getName(), parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // 解析不了时按已读到的内容发起支付
        }
        // On a parse error the map holds whatever was read before it, which may be nothing.
        return xml;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, the counterpart of the registration in onCreate.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Otto calls this when a RePayActivityFinishEvent is posted on the bus.
     */
    @Subscribe
    public void finishEventImpl(RePayActivityFinishEvent event) {
        this.finish();
    }

    public void titleBack(View view) {
        finish();
    }
}
