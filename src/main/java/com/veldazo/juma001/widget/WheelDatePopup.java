package com.veldazo.juma001.widget;

import android.content.Context;
import android.view.View;

import com.veldazo.juma001.R;
import com.veldazo.juma001.wheelview.OnWheelChangedListener;
import com.veldazo.juma001.wheelview.WheelDataAdapter;
import com.veldazo.juma001.wheelview.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels in a view of wheel_content_layout; the caller shows the view and
 * sets screenHeight (for the text size) before initDatePicker. Years run from the given one to
 * the next; the day wheel follows the month's length.
 */
public class WheelDatePopup {

	public int screenHeight;
	private final Context context;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private int startYear;

	public WheelDatePopup(Context context, View view) {
		this.context = context;
		yearWheel = (WheelView) view.findViewById(R.id.wheel_year);
		monthWheel = (WheelView) view.findViewById(R.id.wheel_month);
		dayWheel = (WheelView) view.findViewById(R.id.wheel_day);
	}

	/** month counts from 0. */
	public void initDatePicker(int year, int month, int day) {
		// The year wheel holds an index, so startYear is needed to turn it back into a year: index
		// 0 is this year and index 1 is the next.
		startYear = year;
		// The year wheel always opens on the given year. Month and day open on the arguments.
		setUp(yearWheel, WheelDataAdapter.numbers(year, 2), R.string.wheel_year_old, 0);
		setUp(monthWheel, WheelDataAdapter.numbers(1, 12), R.string.wheel_month_old, month);
		// The day argument counts from 1 and the wheel index from 0, so day 15 becomes index 14.
		setUp(dayWheel, WheelDataAdapter.numbers(1, daysInMonth()), R.string.wheel_day_old, day - 1);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(int newValue) {
				// Keeps the old day where the new month allows it and clamps it otherwise. Index
				// 30 (the 31st) moved to a 28-day February becomes index 27.
				int day = Math.min(dayWheel.getCurrentItem(), daysInMonth() - 1);
				dayWheel.setViewAdapter(WheelDataAdapter.of(WheelDataAdapter.numbers(1, daysInMonth())));
				dayWheel.setCurrentItem(day);
			}
		};
		yearWheel.addChangingListener(listener);
		monthWheel.addChangingListener(listener);
	}

	/** The chosen date as yyyy-MM-dd. */
	public String getDate() {
		// Month and day indexes count from 0, so indexes 0 and 4 are written as 01 and 05.
		return String.format(Locale.CHINA, "%d-%02d-%02d", startYear + yearWheel.getCurrentItem(),
				monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
	}

	private void setUp(WheelView wheel, String[] items, int label, int current) {
		// This is integer division. A screenHeight of 1920 gives 19 * 4 = 76, and a screenHeight
		// still at 0 gives 0.
		wheel.textSize = screenHeight / 100 * 4;
		wheel.setViewAdapter(WheelDataAdapter.of(items));
		wheel.setLabel(context.getString(label));
		wheel.setCurrentItem(current);
	}

	private int daysInMonth() {
		Calendar c = Calendar.getInstance();
		// Drops the current time so only the fields set next count.
		c.clear();
		// Day 1 exists in every month, so this never rolls over. February of a leap year then
		// gives 29.
		c.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
