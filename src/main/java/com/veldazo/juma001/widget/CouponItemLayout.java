/*
 * A coupon card whose price, original price, limit, status and label text views and an inner
 * container are bound in onFinishInflate. The text setters skip any view the layout lacks.
 * setTextColor recolors the label and both prices at once, and getOriginalPriceText lets callers
 * style that view directly.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

public class CouponItemLayout extends LinearLayout {

    private LinearLayout container;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView limitText;
    private TextView statusText;
    private TextView labelText;

    public CouponItemLayout(Context context) {
        this(context, null);
    }

    public CouponItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final LinearLayout getContainer() {
        return container;
    }

    /**
     * Touches only the label, price and original price, leaving limit and status in their own
     * colors; with no null checks here, all three views must exist in the layout.
     */
    public final void setTextColor(int color) {
        labelText.setTextColor(color);
        priceText.setTextColor(color);
        originalPriceText.setTextColor(color);
    }

    public final void setPriceText(String price) {
        // Skips the call when the layout has no price view or inflation has not finished yet,
        // instead of throwing.
        if (priceText != null) priceText.setText(price);
    }

    public final TextView getOriginalPriceText() {
        return originalPriceText;
    }

    public final void setOriginalPriceText(String price) {
        if (originalPriceText != null) originalPriceText.setText(price);
    }

    public final void setLimitText(String limit) {
        if (limitText != null) limitText.setText(limit);
    }

    public final void setStatusText(String status) {
        if (statusText != null) statusText.setText(status);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        container = (LinearLayout) findViewById(R.id.item_coupon_layout_container);
        priceText = (TextView) findViewById(R.id.item_coupon_price);
        originalPriceText = (TextView) findViewById(R.id.item_coupon_original_price);
        limitText = (TextView) findViewById(R.id.item_coupon_limit);
        statusText = (TextView) findViewById(R.id.item_coupon_status);
        labelText = (TextView) findViewById(R.id.item_coupon_label);

    }

}
