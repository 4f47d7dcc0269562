/*
 * Stands in for com.bigkoo.pickerview.TimePickerView (Android-PickerView, a fork with
 * isBackGroundColorTransparent(boolean); no registry serves it): a bottom dialog with year, month
 * and day columns (1900 to 2100) whose confirm button gives the listener the chosen date at 00:00.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.veldazo.juma001.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private final Context context;
    private final PickerDialog picker;
    private OnTimeSelectListener listener;

    /**
     * The type argument is ignored, so this stub always shows year, month and day columns; in the
     * library the Type chooses which columns appear. This stub's Type has only YEAR_MONTH_DAY.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
        picker = new PickerDialog(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(START_YEAR + picker.value(0), picker.value(1), picker.value(2) + 1);
                    listener.onTimeSelect(c.getTime());
                }
            }
        });
        ArrayList<String> years = new ArrayList<>();
        for (int y = START_YEAR; y <= END_YEAR; y++) {
            years.add(context.getString(R.string.pickerview_year, y));
        }
        ArrayList<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(context.getString(R.string.pickerview_month, m));
        }
        picker.fill(0, years, 0);
        picker.fill(1, months, 0);
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fillDays(picker.value(2));
            }
        };
        picker.columns[0].setOnValueChangedListener(fixDays);
        picker.columns[1].setOnValueChangedListener(fixDays);
        setTime(new Date());
    }

    private void fillDays(int dayIndex) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + picker.value(0), picker.value(1), 1);
        ArrayList<String> days = new ArrayList<>();
        for (int d = 1, n = c.getActualMaximum(Calendar.DAY_OF_MONTH); d <= n; d++) {
            days.add(context.getString(R.string.pickerview_day, d));
        }
        picker.fill(2, days, dayIndex);
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        picker.columns[0].setValue(Math.max(0, Math.min(c.get(Calendar.YEAR) - START_YEAR, END_YEAR - START_YEAR)));
        picker.columns[1].setValue(c.get(Calendar.MONTH));
        fillDays(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void isBackGroundColorTransparent(boolean transparent) {
        picker.setTransparent(transparent);
    }

    public void setCancelable(boolean cancelable) {
        picker.dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        picker.show();
    }
}
