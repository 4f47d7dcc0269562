/*
 * Stands in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView, a fork with
 * setSelectOption(int,int,int) and isBackGroundColorTransparent(boolean); no registry serves it):
 * a bottom dialog with one column, or three linked columns (the second lists the entries of the
 * first's choice, the third those of the second's), whose confirm button gives the listener the
 * chosen indexes.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final PickerDialog picker;
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        picker = new PickerDialog(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onOptionsSelect(picker.value(0), picker.value(1), picker.value(2));
                }
            }
        });
        picker.columns[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fillColumns(newVal, 0, 0);
            }
        });
        picker.columns[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fillColumns(picker.value(0), newVal, 0);
            }
        });
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        this.linkage = linkage;
        fillColumns(0, 0, 0);
    }

    private static <E> E pick(List<E> list, int index) {
        return list == null || list.isEmpty() ? null : list.get(Math.max(0, Math.min(index, list.size() - 1)));
    }

    private void fillColumns(int option1, int option2, int option3) {
        picker.fill(0, items1, option1);
        int o1 = picker.value(0);
        List<T> second = items2 == null ? null : linkage ? pick(items2, o1) : pick(items2, 0);
        picker.fill(1, items2 == null ? null : second == null ? new ArrayList<T>() : second, option2);
        ArrayList<ArrayList<T>> thirds = items3 == null ? null : linkage ? pick(items3, o1) : pick(items3, 0);
        List<T> third = thirds == null ? null : linkage ? pick(thirds, picker.value(1)) : pick(thirds, 0);
        picker.fill(2, items3 == null ? null : third == null ? new ArrayList<T>() : third, option3);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        picker.setCyclic(0, cyclic1);
        picker.setCyclic(1, cyclic2);
        picker.setCyclic(2, cyclic3);
    }

    public void setSelectOptions(int option1) {
        fillColumns(option1, 0, 0);
    }

    public void setSelectOption(int option1, int option2, int option3) {
        fillColumns(option1, option2, option3);
    }

    public void isBackGroundColorTransparent(boolean transparent) {
        picker.setTransparent(transparent);
    }

    public void setCancelable(boolean cancelable) {
        picker.dialog.setCancelable(cancelable);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        picker.show();
    }
}
