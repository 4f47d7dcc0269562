/*
 * A profile header row that inflates its own layout, keeps its title and picture views, and lets
 * callers set the title and load a picture into the exposed ImageView.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

/**
 * The head row of a profile: title on the left, the user's picture and an arrow on the right.
 */
public class SettingTopItemLayout extends RelativeLayout {

    private final TextView titleText;
    private final ImageView headImage;

    public SettingTopItemLayout(Context context) {
        this(context, null);
    }

    public SettingTopItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must hold the title and head ids that are looked up next.
        LayoutInflater.from(context).inflate(R.layout.layout_setting_top_item_old, this, true);
        titleText = (TextView) findViewById(R.id.settingTopItemTitle);
        headImage = (ImageView) findViewById(R.id.settingTopItemHead);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Callers load the picture into this view themselves; this class sets no image.
     */
    public ImageView getHeadImage() {
        return headImage;
    }
}
