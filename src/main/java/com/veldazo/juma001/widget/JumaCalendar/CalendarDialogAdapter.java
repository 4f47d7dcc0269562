/*
 * Builds one month of calendar cells in the constructor and serves them to a grid. The cell array
 * is padded to whole weeks before day 1 and after the last day, and each filled cell holds the day
 * and its lunar text joined by a dot. getView splits that text back apart, looks the date up in
 * DataCenter's holiday cache, and greys out dates outside the bookable window counted from today.
 * setCurrentFlag picks the highlighted cell, which shows on the next getView.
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
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.HolidayCache;

import java.util.Calendar;

/**
 * 日历弹框的月视图：按星期排成 7 列，一号之前和月末之后是空格。每格显示公历日和农历（节假日显示节日名），
 * 可预约的日子（明天起、横向日历覆盖的范围内）为正常颜色，其余置灰，选中的格子高亮。
 */
public class CalendarDialogAdapter extends BaseAdapter {

    private Context mContext;
    private Resources res;
    private SpecialCalendar sc = new SpecialCalendar();
    private LunarCalendar lc = new LunarCalendar();

    private int showYear;
    private int showMonth;
    private int daysOfMonth;
    private int dayOfWeek;

    private int sysYear;
    private int sysMonth;
    private int sysDay;
    private int sysMonthDays;

    /**
     * 每格的 "公历日.农历"，空格为 ""。
     */
    private String[] dayNumber;
    /**
     * -1 highlights no cell.
     */
    private int currentFlag = -1;

    /**
     * jumpMonth、jumpYear 是相对今天（year_c-month_c-day_c）所在月份的偏移。
     */
    public CalendarDialogAdapter(Context context, Resources rs, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
        mContext = context;
        res = rs;
        sysYear = year_c;
        sysMonth = month_c;
        sysDay = day_c;
        // Days in today's month; this also sets how many days past today stay bookable.
        sysMonthDays = sc.getDaysOfMonth(sc.isLeapYear(year_c), month_c);

        // The offsets are folded into a month count from year 0 and then split back, so an
        // overflow rolls the year: 2024-12 with jumpMonth 1 gives 24300, which is 2025-01.
        int months = (year_c + jumpYear) * 12 + (month_c - 1) + jumpMonth;
        showYear = months / 12;
        showMonth = months % 12 + 1;
        daysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(showYear), showMonth);
        dayOfWeek = sc.getWeekdayOfMonth(showYear, showMonth);

        // Rounds up to whole weeks: with day 1 in position 5 and 31 days, (5 + 31 + 6) / 7 * 7
        // gives 42 cells.
        dayNumber = new String[(dayOfWeek + daysOfMonth + 6) / 7 * 7];
        for (int i = 0; i < dayNumber.length; i++) {
            // Position dayOfWeek holds day 1; earlier and later cells stay empty.
            int day = i - dayOfWeek + 1;
            if (day >= 1 && day <= daysOfMonth) {
                dayNumber[i] = day + "." + lc.getLunarDate(showYear, showMonth, day, false);
            } else {
                dayNumber[i] = "";
            }
        }
    }

    @Override
    public int getCount() {
        return dayNumber.length;
    }

    @Override
    public Object getItem(int position) {
        return dayNumber[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_calendar_dialog_day, parent, false);
        }
        TextView dayTextView = (TextView) convertView.findViewById(R.id.calendar_dialog_day_textview);
        TextView lunarTextView = (TextView) convertView.findViewById(R.id.calendar_dialog_lunar_textview);

        // An empty cell splits into a single empty part, so it is drawn blank with no date lookup.
        String[] parts = dayNumber[position].split("\\.");
        if (parts.length < 2) {
            dayTextView.setText("");
            lunarTextView.setText("");
            convertView.setBackgroundColor(res.getColor(R.color.white));
            return convertView;
        }
        int day = Integer.parseInt(parts[0]);
        // Keys take the form year-MM-dd, with the month and day zero-padded.
        String dayKey = showYear + "-" + formatMD(showMonth) + "-" + formatMD(day);
        HolidayCache holidayCache = DataCenter.getInstance().getHoliday();
        boolean isHoliday = holidayCache != null && holidayCache.isHoliday(dayKey);

        dayTextView.setText(parts[0]);
        lunarTextView.setText(isHoliday ? holidayCache.getHolidayName(dayKey) : parts[1]);

        // Being outside the bookable window outranks the holiday color; a greyed holiday still
        // shows its name.
        if (!isBookable(day)) {
            dayTextView.setTextColor(res.getColor(R.color.text_color_light3));
            lunarTextView.setTextColor(res.getColor(R.color.text_color_light3));
        } else if (isHoliday) {
            dayTextView.setTextColor(res.getColor(R.color.main_color));
            lunarTextView.setTextColor(res.getColor(R.color.main_color));
        } else {
            dayTextView.setTextColor(res.getColor(R.color.text_color_light2));
            lunarTextView.setTextColor(res.getColor(R.color.text_color_light));
        }
        // Every branch resets the background, since recycled views may still carry a highlight.
        convertView.setBackgroundColor(res.getColor(position == currentFlag ? R.color.oclock_selected_color : R.color.white));
        return convertView;
    }

    /**
     * 可预约：在今天之后，且在横向日历覆盖的范围内（从今天起本月天数那么多天）。
     */
    public boolean isBookable(int day) {
        Calendar today = Calendar.getInstance();
        today.clear();
        // Both calendars are cleared before set, so they hold midnight with no leftover time and
        // the comparisons go by date only.
        today.set(sysYear, sysMonth - 1, sysDay);
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(showYear, showMonth - 1, day);
        Calendar end = (Calendar) today.clone();
        end.add(Calendar.DAY_OF_MONTH, sysMonthDays);
        // Both bounds are strict, so today and the end day itself are excluded; for example, today
        // 2024-02-10 in a 29-day February gives an end of 2024-03-10, making 02-11 through 03-09
        // bookable.
        return date.after(today) && date.before(end);
    }

    private String formatMD(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 该格的 "公历日.农历"，空格为 ""。
     */
    public String getDateByClickItem(int position) {
        return dayNumber[position];
    }

    public void setCurrentFlag(int currentFlag) {
        this.currentFlag = currentFlag;
    }

    /**
     * 本月一号是星期几（0 为星期日），也是一号所在格的位置。
     */
    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getDaysOfMonth() {
        return daysOfMonth;
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    /**
     * Same value as getShowMonth.
     */
    public String getCurrentMonth() {
        return String.valueOf(showMonth);
    }

    public String getSys_day() {
        return String.valueOf(sysDay);
    }

    public String getSys_month() {
        return String.valueOf(sysMonth);
    }

    public int getSys_month_days() {
        return sysMonthDays;
    }
}
