/*
 * Part of the stand-in for com.bigkoo.pickerview (Android-PickerView fork, which no registry
 * serves): the bottom dialog both pickers show, with up to three wheel columns, a cancel and a
 * confirm button (layout pickerview_dialog).
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.veldazo.juma001.R;

import java.util.List;

class PickerDialog {
    final Dialog dialog;
    final NumberPicker[] columns = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];

    PickerDialog(Context context, final Runnable onConfirm) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pickerview_dialog);
        columns[0] = (NumberPicker) dialog.findViewById(R.id.pickerview_options1);
        columns[1] = (NumberPicker) dialog.findViewById(R.id.pickerview_options2);
        columns[2] = (NumberPicker) dialog.findViewById(R.id.pickerview_options3);
        for (NumberPicker column : columns) {
            column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        dialog.findViewById(R.id.pickerview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.pickerview_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirm.run();
            }
        });
    }

    /** Lists the items in a column (hidden when null) and selects the given index, clamped. */
    void fill(int column, List<?> items, int selected) {
        NumberPicker picker = columns[column];
        if (items == null) {
            picker.setVisibility(View.GONE);
            return;
        }
        picker.setVisibility(View.VISIBLE);
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(cyclic[column]);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    void setCyclic(int column, boolean value) {
        cyclic[column] = value;
        columns[column].setWrapSelectorWheel(value);
    }

    int value(int column) {
        return columns[column].getVisibility() == View.VISIBLE ? columns[column].getValue() : 0;
    }

    void setTransparent(boolean transparent) {
        if (transparent) {
            dialog.getWindow().setDimAmount(0f);
        }
    }

    void show() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
