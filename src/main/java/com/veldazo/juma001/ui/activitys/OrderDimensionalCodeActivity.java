/*
 * Shows an order's validation code as text and as a generated image, along with the meal name and
 * a date from the order's finishTime. The Order arrives in the "order_detail" extra;
 * getIntenParams reads it in onCreate and again in onNewIntent, and initView renders it, so a new
 * intent delivered to a running instance replaces what is shown. Tapping the meal detail view
 * hands the same order on to OrderDetailActivity, and onDestroy releases the ButterKnife bindings.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Order;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class OrderDimensionalCodeActivity extends AbstractAppCompatActivity{

    @Bind(R.id.title_center_textview)
    TextView mTitleCenterTextView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.lifetime)
    TextView lifeTime;
    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.code_img)
    ImageView codeImage;

    /**
     * Null when the extra is absent; initView and enterMealDetail both check for that and then
     * skip their order work.
     */
    Order order;


    public void titleBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dimensional_code);
        Timber.tag("juma001");
        ButterKnife.bind(this);
        getIntenParams();
        initView();
        attachSlide();
    }


    @OnClick(R.id.meal_deatil)
    void enterMealDetail() {
        if (order != null) {//进入订单详情
            // Uses the same "order_detail" key that OrderDetailActivity reads in onCreate.
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_detail", order);
            startActivity(intent);
        }
    }

    public void getIntenParams() {
        order = getIntent().getParcelableExtra("order_detail");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that getIntenParams, which reads getIntent(), sees the new
        // extra instead of the one the activity was created with.
        setIntent(intent);
        getIntenParams();
        initView();
    }

    private void initView() {
        mTitleCenterTextView.setText("密码劵");
        if (null!=order) {
            name.setText(order.mealName);
            code.setText(order.validateCode);
            // finishTime is taken as milliseconds since the epoch and shown as a date in the
            // device's default time zone, e.g. 86400000 prints 1970-01-02 in UTC.
            long time = order.finishTime;
            Date date = new Date(time);            //时间戳转换成时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            lifeTime.setText(sdf.format(date));

            createCodeImage(order.validateCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void createCodeImage(String validateCode) {
        try {
            // When Create2DCode throws or returns null the ImageView is left unchanged, which
            // after onNewIntent means it still shows the previous order's image.
            Bitmap bitmap = Utils.Create2DCode(validateCode);
            if (bitmap != null) {
                codeImage.setImageBitmap(bitmap);
            }
        }catch (Exception e){
            // QR code image is left empty if it cannot be generated
        }

    }
}
