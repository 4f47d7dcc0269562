/*
 * Shows the shops for one meal category. onCreate reads bigMealId from the intent, picks the
 * header image for it, prepares the list and calls getData, whose response builds the adapter. The
 * list stays empty until that request succeeds.
 */
package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Shop;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.adapters.ShopListAdapter;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.base.FullyLinearLayoutManager;

import java.util.List;

import timber.log.Timber;

/**
 * 大餐的店铺列表
 */

public class ParentMealJiaTingActivity extends AbstractAppCompatActivity {

    @Bind(R.id.big_meal_bg_imageview)
    ImageView mBgImageView;
    @Bind(R.id.shop_recyclerview)
    RecyclerView mShopRecyclerView;
    private ShopListAdapter mShopListAdapter;

    /**
     * Category id sent to the server and passed to the adapter; 1 when the intent has no
     * "bigMealId" extra.
     */
    private int bigMealId = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_meal_jia_ting);
        ButterKnife.bind(this);
        Timber.tag("juma001");
        bigMealId = getIntent().getIntExtra("bigMealId", 1);

        // Ids 3 and 4 share one background, 2 has its own, and any other id, including the default
        // 1, keeps whatever image the layout sets.
        if (bigMealId == 4) {
            mBgImageView.setImageResource(R.drawable.big_bg_jia_ting_ju);
        } else if (bigMealId == 2) {
            mBgImageView.setImageResource(R.drawable.big_bg_ji_qing_si_she);
        } else if (bigMealId == 3) {
            mBgImageView.setImageResource(R.drawable.big_bg_jia_ting_ju);
        }

        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        mShopRecyclerView.setLayoutManager(layoutManager);
        mShopRecyclerView.setHasFixedSize(true);

        getData();

        attachSlide();
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bigMealId", bigMealId);

        // Each successful response builds and attaches a new adapter, passing bigMealId along with
        // the parsed shops; no failure handler is overridden here.
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                List<Shop> shopList = JSON.parseArray(result.toString(), Shop.class);
                mShopListAdapter = new ShopListAdapter(ParentMealJiaTingActivity.this,
                        bigMealId, shopList);
                mShopRecyclerView.setAdapter(mShopListAdapter);
            }
        };
        HttpClient.getInstance().request(HttpConstant.GET_SHOP_LIST, httpResultHandler);
    }

    /**
     * Closes the screen; the View parameter fits a click-handler signature.
     */
    public void titleBack(View view) {
        finish();
    }
}
