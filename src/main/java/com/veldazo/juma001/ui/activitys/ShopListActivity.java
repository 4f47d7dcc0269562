/*
 * Lists shops in a vertical RecyclerView with dividers, taking the list from one of two sources
 * chosen by the intent's type extra: type 0 fetches the shops for the intent's coupon id from the
 * server, and any other type parses a JSON shop array passed in the intent. Either path hands the
 * parsed list to the adapter and redraws it. Type 1 screens also close themselves when a
 * SHOP_LIST_CLOSE notification arrives.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Shop;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.ui.adapters.ShopAdapter;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.base.DividerItemDecoration;

import java.util.List;

public class ShopListActivity extends AbstractAppCompatActivity {

    @Bind(R.id.title_center_textview)
    TextView titleCenterTextView;
    @Bind(R.id.shop_list)
    RecyclerView shoplistView;
    List<Shop> shops;

    ShopAdapter shopAdapter;
    int type;
    long couponId;

    public void titleBack(View v) {
        finish();
    }

    public void getIntenParams() {
        // Missing extras default to type 0 and coupon id 0, so a bare intent takes the server
        // request path with coupon 0.
        type = getIntent().getIntExtra(Constants.INTENT_PARAM_SHOP_LIST_TYPE, 0);
        couponId = getIntent().getLongExtra(Constants.INTENT_PARAM_COUPON_ID, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only the stored type and coupon id are refreshed; the list already shown is not reloaded
        // here.
        getIntenParams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoplist);
        ButterKnife.bind(this);
        attachSlide();

        // shops is still null at this point; the adapter receives the real list later through
        // setShopList.
        shopAdapter = new ShopAdapter(this, shops);
        shoplistView.setHasFixedSize(true);
        shoplistView.setLayoutManager(new LinearLayoutManager(this));
        shoplistView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        shoplistView.setAdapter(shopAdapter);

        getIntenParams();
        if (type == 0) {
            requestShopList(couponId);
        } else {
            String shopListString = getIntent().getStringExtra(Constants.INTENT_PARAM_SHOP_LIST_STRING);
            // Without the string extra the list stays empty.
            if (shopListString != null) {
                shops = JSON.parseArray(shopListString, Shop.class);
                shopAdapter.setShopList(shops);
                shopAdapter.notifyDataSetChanged();
            }
        }
        titleCenterTextView.setText("店铺地址");
        registerMessageList();
    }

    public void registerMessageList() {
        String[] interests = new String[]{
                MsgConstants.SHOP_LIST_CLOSE};

        setNotificationInterests(interests);
    }

    @Override
    protected void addNotificationListener(INotification note) {
        // Only type 1 instances finish; type 0 screens ignore the message.
        if (note.getName().equalsIgnoreCase(MsgConstants.SHOP_LIST_CLOSE)) {
            if (type == 1)
            {
                finish();
            }
        }
    }

    private void requestShopList(long couponId) {

        JSONObject object = new JSONObject();
        object.put("couponId", couponId);

        // The couponId JSON is passed to the handler's constructor, and the result's string form
        // must be a JSON array of shops for parseArray to succeed.
        HttpResultHandler httpResultHandler = new HttpResultHandler(object, true) {
            @Override
            public void onSuccess(Object result) {
                shops = JSON.parseArray(result.toString(), Shop.class);
                shopAdapter.setShopList(shops);
                shopAdapter.notifyDataSetChanged();
            }
        };
        HttpClient.getInstance().request(HttpConstant.COUPON_SHOP_LIST, httpResultHandler);
    }
}
