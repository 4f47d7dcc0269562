/*
 * A picture-picking cell holding an image and a check box, both found among its XML children in
 * onFinishInflate. setPicture takes either a bitmap or a drawable, and setChecked drives the box.
 * getCheckBox exposes the box so callers can attach their own listeners or read its state.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldazo.juma001.R;

public class AllPictureItem extends RelativeLayout {

    private ImageView picture;
    private CheckBox checkBox;

    public AllPictureItem(Context context) {
        this(context, null);
    }

    public AllPictureItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllPictureItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final CheckBox getCheckBox() {
        return checkBox;
    }

    public final void setPicture(Bitmap bitmap) {
        this.picture.setImageBitmap(bitmap);
    }

    public final void setPicture(Drawable drawable) {
        this.picture.setImageDrawable(drawable);
    }

    /**
     * When the checked state changes, this fires any listener the caller attached to the box
     * through getCheckBox.
     */
    public final void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        picture = (ImageView) findViewById(R.id.item_picture_picture);
        checkBox = (CheckBox) findViewById(R.id.item_picture_checkbox);

    }

}
