/*
 * A settings row that inflates its own layout and fills three views looked up once in the
 * constructor. Setters change the title and value text, getValue reads back the shown value, and
 * hideArrow removes the arrow.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

/**
 * A settings row: title on the left, value and arrow on the right.
 */
public class SettingItemLayout extends RelativeLayout {

    private final TextView titleText;
    private final TextView valueText;
    private final ImageView arrow;

    public SettingItemLayout(Context context) {
        this(context, null);
    }

    public SettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain the title, value and arrow ids or the casts below get null
        // views.
        LayoutInflater.from(context).inflate(R.layout.layout_setting_item_old, this, true);
        titleText = (TextView) findViewById(R.id.settingItemTitle);
        valueText = (TextView) findViewById(R.id.settingItemValue);
        arrow = (ImageView) findViewById(R.id.settingItemArrow);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setValue(String value) {
        valueText.setText(value);
    }

    public String getValue() {
        // Returns what the value view currently shows, including text set by the layout itself.
        return valueText.getText().toString();
    }

    public void hideArrow() {
        // No method here shows the arrow again.
        arrow.setVisibility(View.GONE);
    }
}
