/*
 * Hosts the points mall web page and acts on the messages its JavaScript bridge posts through the
 * notification system. The page reports the selected goods, then may ask to exchange goods, list
 * exchange records or points details, or open the coupon screen. On a successful exchange the
 * server call updates the cached user's points, broadcasts a user-info refresh and reloads the
 * page before a result dialog appears. Record and detail lists share one RecyclerView that covers
 * the web view until back is pressed.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.bean.base.IntegralDetail;
import com.veldazo.juma001.bean.base.IntegralExchange;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.adapters.IntegralDetailAdapter;
import com.veldazo.juma001.ui.adapters.IntegralRecordAdapter;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.dialog.MailAddressPostDialog;
import com.veldazo.juma001.ui.javaScriptCall.MailJSCallBack;
import com.veldazo.juma001.widget.webview.CustomWebView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 积分商城：网页由 web 服务器提供，经 MailJSCallBack 发来的消息在这里处理——兑换所选商品、
 * 兑换记录、积分明细，以及兑换结果框里的“查看优惠券”。
 */
public class MailActivity extends AbstractAppCompatActivity {

    /** 商城页面在 web 服务器上的路径 **/
    public static final String MAIL_PAGE = "/welfare/mall.html";
    /** 网页中桥接对象的名字 **/
    public static final String JS_NAME = "mail";

    private ImageView mBackImageView;
    private TextView mTitleCenterTextView;
    private CustomWebView mWebView;
    private RecyclerView mRecyclerView;

    /**
     * Holds the goods the page last selected, parsed from its JSON string. It stays null until
     * MAIL_SET_CHOOSE_GOODS arrives. It supplies the id for a retry that has no id and the type
     * for the failure dialog.
     */
    private JSONObject chooseGoods;

    /**
     * The adapters keep references to these lists, so each request refills them in place with
     * clear and addAll and then notifies, rather than assigning new lists.
     */
    private List<IntegralExchange> recordList = new ArrayList<>();
    private List<IntegralDetail> detailList = new ArrayList<>();
    private IntegralRecordAdapter recordAdapter;
    private IntegralDetailAdapter detailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        mBackImageView = (ImageView) findViewById(R.id.title_back_imgview);
        mTitleCenterTextView = (TextView) findViewById(R.id.title_center_textview);
        mWebView = (CustomWebView) findViewById(R.id.mail_webview);
        mRecyclerView = (RecyclerView) findViewById(R.id.mail_list_recyclerview);
        attachSlide();
        Timber.tag("juma001");

        mTitleCenterTextView.setText("积分商城");
        // The back arrow goes through onBackPressed, so a list that is showing is closed first
        // instead of leaving the screen.
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both adapters are created once here. showList decides which one is attached to the
        // single RecyclerView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new IntegralRecordAdapter(this, recordList);
        detailAdapter = new IntegralDetailAdapter(this, detailList);

        mWebView.setNativeBrowse(true);
        mWebView.setProgressBarShow(true);
        // The bridge is added before loadUrl because an added JavaScript interface is only visible
        // to pages loaded after the call.
        mWebView.addJavascriptInterface(new MailJSCallBack(mWebView), JS_NAME);
        mWebView.loadUrl(HttpClient.getWebServerAddress() + MAIL_PAGE);

        // These are the five names that handleMailNotification branches on. Any other name
        // reaching it is ignored.
        setNotificationInterests(new String[]{
                MsgConstants.MAIL_SET_CHOOSE_GOODS,
                MsgConstants.MAIL_INTEGAL_GOODS,
                MsgConstants.MAIL_INTEGAL_RECORDS,
                MsgConstants.MAIL_INTEGAL_DETAIL,
                MsgConstants.MAIL_ENTER_COUPON});
    }

    /**
     * 网页的调用来自 JS 线程，统一转到主线程处理。
     */
    @Override
    protected void addNotificationListener(final INotification notification) {
        // Handling goes to the UI thread because every branch touches views, dialogs or fields
        // that the UI thread also uses.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleMailNotification(notification);
            }
        });
    }

    private void handleMailNotification(INotification notification) {
        String name = notification.getName();
        Object body = notification.getBody();
        if (MsgConstants.MAIL_SET_CHOOSE_GOODS.equals(name)) {
            // The body must be a JSON string. Any other type fails the String cast.
            chooseGoods = JSON.parseObject((String) body);
        } else if (MsgConstants.MAIL_INTEGAL_GOODS.equals(name)) {
            // 兑换结果框的“再试一次”不带商品 id，此时兑换网页上次选中的商品
            if (body != null) {
                // The body is taken as the goods id text. integralGoods parses it with
                // Long.parseLong, so text that is not numeric throws.
                integralGoods(body.toString());
            } else if (chooseGoods != null) {
                // If there is neither a body nor an earlier selection, nothing is sent.
                integralGoods(chooseGoods.getString("id"));
            }
        } else if (MsgConstants.MAIL_INTEGAL_RECORDS.equals(name)) {
            getIntegralRecords();
        } else if (MsgConstants.MAIL_INTEGAL_DETAIL.equals(name)) {
            getIntegralDetail();
        } else if (MsgConstants.MAIL_ENTER_COUPON.equals(name)) {
            Intent intent = new Intent(this, WelfareActivity.class);
            // Passes 0 under INTENT_PARAM_WELFARE_DEFAULT to pick the welfare screen's initial
            // section.
            intent.putExtra(Constants.INTENT_PARAM_WELFARE_DEFAULT, 0);
            startActivity(intent);
        }
    }

    /**
     * 用积分兑换商品，成功后更新本地用户的积分并弹出结果框。
     */
    private void integralGoods(String goodsId) {
        JSONObject jsonObject = new JSONObject();
        // For example, goods id "42" sends the body {"goodsId":42} with the id as a number.
        jsonObject.put("goodsId", Long.parseLong(goodsId));
        HttpResultHandler httpResultHandler = new HttpResultHandler(this, jsonObject, false) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The result is a JSON object carrying the new balance under "integral" and a
                // dialog "type". fastjson's getIntValue gives 0 when a key is missing.
                JSONObject data = JSON.parseObject(result.toString());
                User user = DataCenter.getInstance().getUser();
                user.setIntegral(data.getIntValue("integral"));
                // The cached user is saved before MINE_UPDATE_USER_INFO is sent, so listeners that
                // read the user see the new balance.
                user.synsLocalUser();
                Facade.getInstance().sendNotification(MsgConstants.MINE_UPDATE_USER_INFO);
                // Reloads so the page shows the points and goods state after the exchange.
                mWebView.reload();
                showResultDialog(data.getIntValue("type"), true);
            }

            @Override
            public void onFailure(int errcode, Object obj) {
                // The failure dialog uses the selected goods' type, or 0 when nothing was
                // selected. The error code is not used.
                showResultDialog(chooseGoods == null ? 0 : chooseGoods.getIntValue("type"), false);
            }
        };
        HttpClient.getInstance().request(HttpConstant.INTEGRAL_EXCHANGE, httpResultHandler);
    }

    /**
     * A new dialog is built on every call. setType picks its content from the goods type and
     * whether the exchange succeeded.
     */
    private void showResultDialog(int type, boolean isSuccess) {
        MailAddressPostDialog dialog = new MailAddressPostDialog(this);
        dialog.setType(type, isSuccess);
        dialog.show();
    }

    private void getIntegralRecords() {
        HttpResultHandler httpResultHandler = new HttpResultHandler(this, new JSONObject(), false) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                recordList.clear();
                // The result must be a JSON array of IntegralExchange objects. An empty array
                // shows an empty list.
                recordList.addAll(JSON.parseArray(result.toString(), IntegralExchange.class));
                showList("兑换记录", recordAdapter);
            }
        };
        HttpClient.getInstance().request(HttpConstant.INTEGRAL_EXCHANGE_RECORDS, httpResultHandler);
    }

    private void getIntegralDetail() {
        HttpResultHandler httpResultHandler = new HttpResultHandler(this, new JSONObject(), false) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                detailList.clear();
                // Same refill pattern as the records list, but it parses IntegralDetail objects
                // and shows the details title.
                detailList.addAll(JSON.parseArray(result.toString(), IntegralDetail.class));
                showList("积分明细", detailAdapter);
            }
        };
        HttpClient.getInstance().request(HttpConstant.INTEGRAL_DETAIL, httpResultHandler);
    }

    /**
     * 列表盖在网页上显示，返回键回到商城网页。
     */
    private void showList(String title, RecyclerView.Adapter adapter) {
        mTitleCenterTextView.setText(title);
        // Setting the adapter on each call switches the shared RecyclerView between records and
        // details. notifyDataSetChanged then shows the newly refilled list.
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        // The web view is hidden while a list is shown, and onBackPressed reverses this.
        mWebView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A visible list acts as a sub-page. Back hides it, shows the web view again and restores
        // the title that showList replaced.
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mTitleCenterTextView.setText("积分商城");
        } else {
            finish();
        }
    }
}
