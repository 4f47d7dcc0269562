/*
 * Wraps a Dialog that pins one inflated layout to the bottom of the screen at full width.
 * Everything is built in the constructor, so each setter changes the live views and returns the
 * same sheet for chaining; builder and build only return it. Items are inflated into the item list
 * in call order, and each one closes the sheet before calling its listener with its 1-based
 * number. The confirm button stays hidden until a listener is set, and it never closes the sheet
 * itself.
 */
package com.veldazo.juma001.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

/**
 * A sheet that rises from the bottom of the screen: an optional title, items or a custom view
 * with a confirm button, and a cancel button.
 */
public class ActionSheet {

    private final Context context;
    private final Dialog dialog;
    private final TextView titleText;
    private final FrameLayout contentFrame;
    private final LinearLayout itemList;
    private final Button confirmButton;
    private final TextView cancelText;
    /**
     * Number of items added so far; it supplies each item's 1-based number and only grows.
     */
    private int itemCount;

    public ActionSheet(Context context) {
        this.context = context;
        // Inflated with no parent because the dialog becomes its parent through setContentView
        // below.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_action_sheet_old, null);
        titleText = (TextView) root.findViewById(R.id.actionSheetTitle);
        contentFrame = (FrameLayout) root.findViewById(R.id.actionSheetContent);
        itemList = (LinearLayout) root.findViewById(R.id.actionSheetItems);
        confirmButton = (Button) root.findViewById(R.id.actionSheetConfirm);
        cancelText = (TextView) root.findViewById(R.id.actionSheetCancel);
        dialog = new Dialog(context);
        // Android accepts window features only before content is set, so this call comes before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A fully transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        // Applied after setContentView so the window spans the screen width and wraps its content
        // height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public ActionSheet builder() {
        return this;
    }

    public ActionSheet build() {
        return this;
    }

    public ActionSheet setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheet hideTitle() {
        titleText.setVisibility(View.GONE);
        return this;
    }

    /**
     * Back closes the sheet.
     */
    public ActionSheet setCancelable() {
        dialog.setCancelable(true);
        return this;
    }

    /**
     * A touch outside closes the sheet.
     */
    public ActionSheet setCanceledOnTouchOutside() {
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    /**
     * Back does not close the sheet.
     */
    public ActionSheet disableCancel() {
        dialog.setCancelable(false);
        return this;
    }

    /**
     * A touch outside does not close the sheet.
     */
    public ActionSheet disableOutsideCancel() {
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public ActionSheet setCancelText(String text) {
        cancelText.setText(text);
        return this;
    }

    public ActionSheet hideCancelButton() {
        cancelText.setVisibility(View.GONE);
        return this;
    }

    public ActionSheet addSheetItem(String text, SheetColor color, final ActionSheetListener listener) {
        // Pre-increment numbers items from 1: the first item added gets 1 and the third gets 3.
        final int which = ++itemCount;
        TextView item = (TextView) LayoutInflater.from(context).inflate(
                R.layout.item_action_sheet_old, itemList, false);
        item.setText(text);
        // A null color falls back to SheetColor.Blue.
        item.setTextColor((color == null ? SheetColor.Blue : color).color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs; with a null listener the tap
                // only closes the sheet.
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(which);
                }
            }
        });
        itemList.addView(item);
        return this;
    }

    public ActionSheet addItem(String text, SheetColor color, ActionSheetListener listener) {
        return addSheetItem(text, color, listener);
    }

    /**
     * Shows a view of the caller's in place of the items.
     */
    public ActionSheet setView(View view) {
        // Clearing first makes a second call replace the earlier view instead of stacking both.
        contentFrame.removeAllViews();
        contentFrame.addView(view);
        contentFrame.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheet setContent(View view) {
        return setView(view);
    }

    public ActionSheet setButtonText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * Shows the confirm button; the listener decides when to dismiss the sheet.
     */
    public ActionSheet setOnConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
        confirmButton.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
