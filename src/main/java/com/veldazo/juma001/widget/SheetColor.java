package com.veldazo.juma001.widget;

import android.graphics.Color;

/**
 * Text colours of ActionSheet items.
 */
public enum SheetColor {
    Blue("#037BFF");

    final int color;

    SheetColor(String color) {
        // The colour is parsed once, when the enum loads; a six-digit hex code gives a fully
        // opaque colour.
        this.color = Color.parseColor(color);
    }
}
