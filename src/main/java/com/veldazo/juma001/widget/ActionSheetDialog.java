/*
 * Collects menu entries in a list and turns them into views only when the menu is shown. builder()
 * must run first, because it inflates the layout, wires the cancel entry and creates the dialog
 * that every setter and show() use. show() rebuilds the item views from the list each time, so
 * showing again neither loses nor doubles entries. Every tap closes the dialog before the entry's
 * listener gets its 1-based position.
 */
package com.veldazo.juma001.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选项菜单：builder() 之后用 addSheetItem 逐项加入，show() 显示；
 * 点中一项先关闭菜单，再以从 1 起的序号回调。底部固定一个“取消”。
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * The only color, also used for entries added with no color.
         */
        Dark("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    /**
     * Null until builder() runs, as is itemLayout.
     */
    private Dialog dialog;
    private LinearLayout itemLayout;
    /**
     * Entries in the order they were added; their positions give the numbers passed to listeners.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        itemLayout = (LinearLayout) view.findViewById(R.id.action_sheet_items);
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Left-bottom gravity with zero offsets and full width anchors the sheet across the bottom
        // edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    /**
     * 旧版写法：同 builder()。
     */
    public ActionSheetDialog withDefaults() {
        return builder();
    }

    /**
     * 旧版写法：此菜单没有标题栏，原样返回。
     */
    public ActionSheetDialog withTitle() {
        return this;
    }

    /**
     * 旧版写法：此菜单没有标题栏，原样返回。
     */
    public ActionSheetDialog hideTitle() {
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    /**
     * 旧版写法：带图标的一项，点中时以从 1 起的序号回调。
     */
    public ActionSheetDialog addItem(String name, Drawable icon, final ActionSheetListener listener) {
        // The wrapper forwards the 1-based number to the ActionSheetListener; a null color renders
        // as Dark.
        SheetItem item = new SheetItem(name, null, new OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                listener.onItemClick(which);
            }
        });
        // The icon is set after construction because the SheetItem constructor takes no icon.
        item.icon = icon;
        sheetItems.add(item);
        return this;
    }

    public void show() {
        // Clearing first keeps a repeated show() from adding the entries twice.
        itemLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // Entries number from 1: the first entry in sheetItems gets 1.
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, itemLayout, false);
            textView.setText(item.name);
            // The color's hex string is parsed to an int; a null color uses Dark.
            textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Dark : item.color).color));
            // A null icon leaves the left side of the text empty.
            textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the listener runs, and an entry without a listener
                    // only closes the menu.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            itemLayout.addView(textView);
        }
        dialog.show();
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;
        Drawable icon;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
