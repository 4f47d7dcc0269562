/*
 * Lays out one month as a grid of cells from a year, a month counted from 1 and a day of the
 * month. The constructor works out how many blank cells come before the 1st and how many days the
 * month has. getCount, getItem and getView all index cells by those two numbers, and the cell
 * whose day equals the given day is shown as selected.
 */
package com.veldazo.juma001.widget.JumaCalendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldazo.juma001.R;

import java.util.Calendar;

/**
 * 签到页的月历：一行七天、周日开头，先空出当月 1 号之前的格子，再排 1 号到月末；当天的格子处于选中状态。
 */
public class SignInCalendarAdapter extends BaseAdapter {

    private Context context;
    private Resources res;

    private String currentYear = "";
    private String currentMonth = "";
    private String currentDay = "";

    private int dayOfWeek = 0;      //当月 1 号是星期几，0 为星期日
    private int daysOfMonth = 0;    //当月的天数
    private int today = 0;

    public SignInCalendarAdapter(Context context, Resources rs, int year_c, int month_c, int day_c) {
        this.context = context;
        this.res = rs;
        currentYear = String.valueOf(year_c);
        currentMonth = String.valueOf(month_c);
        currentDay = String.valueOf(day_c);
        today = day_c;

        Calendar cal = Calendar.getInstance();
        cal.clear();
        // clear() drops the current time of day so only this date is set; month_c counts from 1
        // while Calendar counts months from 0.
        cal.set(year_c, month_c - 1, 1);
        // Calendar numbers SUNDAY as 1, so subtracting 1 gives the number of blank cells, e.g. a
        // 1st falling on Wednesday (4) gives 3 blanks.
        dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        daysOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getCount() {
        // With 3 blanks and a 30-day month this is 33 cells, and no padding follows the last day.
        return dayOfWeek + daysOfMonth;
    }

    /**
     * 返回该格的日期文字，1 号之前的空格为 ""。
     */
    @Override
    public Object getItem(int position) {
        // In that example position 3 yields "1" and position 32 yields "30".
        return position < dayOfWeek ? "" : String.valueOf(position - dayOfWeek + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_in_calendar, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.item_sign_in_calendar_tvtext);
        textView.setText((String) getItem(position));
        textView.setTextColor(res.getColorStateList(R.color.sign_in_day_text));
        // Set on every bind so a recycled cell drops an earlier selection; blank cells work out to
        // 0 or less here.
        textView.setSelected(position - dayOfWeek + 1 == today);
        return convertView;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getCurrentDay() {
        return currentDay;
    }
}
