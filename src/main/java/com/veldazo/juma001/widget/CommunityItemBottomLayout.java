/*
 * A bottom action cell of a community item: an icon and a label found in onFinishInflate, each set
 * through one setter.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

public class CommunityItemBottomLayout extends LinearLayout {
    /**
     * Package-private, so classes in this package can reach these views directly.
     */
    ImageView icon;
    TextView label;

    public CommunityItemBottomLayout(Context context) {
        super(context);
    }

    public CommunityItemBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityItemBottomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes a drawable resource id; like setLabel, it needs onFinishInflate to have run, or the
     * field is still null.
     */
    public final void setIcon(int resId) {
        this.icon.setImageResource(resId);
    }

    public final void setLabel(String label) {
        this.label.setText(label);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icon = (ImageView) findViewById(R.id.item_community_bottom_icon);
        label = (TextView) findViewById(R.id.item_community_bottom_label);
    }

}
