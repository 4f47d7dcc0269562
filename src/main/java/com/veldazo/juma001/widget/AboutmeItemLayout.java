/*
 * Builds one row of an about-me style list. The icon, label and subtitle views come from the row's
 * XML and are looked up once in onFinishInflate; the setters then write straight into them. The
 * child fields stay null until inflation finishes, so each setter works only on an instance
 * inflated from a layout that holds those ids.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

public class AboutmeItemLayout extends RelativeLayout {

    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView label;
    private TextView subtitle;

    public AboutmeItemLayout(Context context) {
        this(context, null);
    }

    public AboutmeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutmeItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    /**
     * INVISIBLE hides the subtitle but keeps its space, so the row does not reflow when it is
     * hidden or shown again.
     */
    public final void hideSubtitle() {
        this.subtitle.setVisibility(View.INVISIBLE);
    }

    public final void showSubtitle() {
        this.subtitle.setVisibility(View.VISIBLE);
    }

    public final void setLeftIcon(int resId) {
        this.leftIcon.setImageDrawable(this.getResources().getDrawable(resId));
    }

    public final void setLabel(int resId) {
        // The string resource is resolved here, so callers pass a resource id rather than text.
        this.label.setText(getResources().getString(resId));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        leftIcon = (ImageView) findViewById(R.id.item_aboutme_left_icon);
        rightIcon = (ImageView) findViewById(R.id.item_aboutme_right_icon);
        label = (TextView) findViewById(R.id.item_aboutme_label);
        subtitle = (TextView) findViewById(R.id.item_aboutme_subtitle);

    }

}
