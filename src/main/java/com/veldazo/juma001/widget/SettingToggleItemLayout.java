/*
 * Extends the settings row with a check box taken from the same inflated layout; showToggle makes
 * it visible and getToggle exposes it for state and listeners.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.veldazo.juma001.R;

/**
 * A settings row that can show an on/off toggle.
 */
public class SettingToggleItemLayout extends SettingItemLayout {

    private final CheckBox toggle;

    public SettingToggleItemLayout(Context context) {
        this(context, null);
    }

    public SettingToggleItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Found in the layout inflated by the superclass constructor, so that layout must also
        // contain the toggle id.
        toggle = (CheckBox) findViewById(R.id.settingItemToggle);
    }

    public void showToggle() {
        toggle.setVisibility(View.VISIBLE);
    }

    public CompoundButton getToggle() {
        return toggle;
    }
}
