/*
 * Builds the CalendarItem entries for the landscape calendar strip, starting at a given date.
 * getLandscapeCalendarData parses a "year-month-day" string and calls getCalendar, which looks up
 * the length of that month and of the next one through SpecialCalendar. addItems then creates one
 * item per day of the starting month, rolling over into the following months and filling each item
 * with a lunar date from LunarCalendar. Items accumulate in mList across calls on the same
 * instance.
 */
package com.veldazo.juma001.widget.JumaCalendar;

import android.content.Context;
import android.content.res.Resources;

import com.veldazo.juma001.bean.CalendarItem;

import java.util.ArrayList;
import java.util.List;

public class LandscapeCalendarData {
    private List<CalendarItem> mList = new ArrayList<>();
    private boolean isLeapyear = false;//是否为闰年
    private int daysOfMonth = 0;//某月的天数
    private int nexMonthOfDays = 0;//下月的天数

    private String[] dayNumber;
    private SpecialCalendar sc = null;
    private LunarCalendar lc = null;
    private Resources res = null;

    private String currentYear = "";
    private String currentMonth = "";
    private String currentDay = "";

    private int currentFlag = -1;
    private int[] schDateTagFlag = null;

    private String showYear = "";
    private String showMonth = "";
    private Context context;

    public List<CalendarItem> getLandscapeCalendarData(Context context, Resources rs, String currentDate) {
        this.context = context;
        sc = new SpecialCalendar();
        lc = new LunarCalendar();
        res = rs;
        // The date must have three parts separated by "-", each parsing as an int, e.g.
        // "2019-4-20" or "2019-04-20"; otherwise the split indexing or parseInt throws.
        currentYear = currentDate.split("-")[0];
        currentMonth = currentDate.split("-")[1];
        currentDay = currentDate.split("-")[2];
        getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
        return mList;
    }


    /**
     * 计算当月天数，并从指定日期起生成日历项
     *
     * @param year
     * @param month
     * @param day
     */
    public void getCalendar(int year, int month, int day) {
        isLeapyear = sc.isLeapYear(year);              //是否为闰年
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);  //某月的总天数
        // December is followed by January, whose length is looked up instead of a month 13.
        nexMonthOfDays = sc.getDaysOfMonth(isLeapyear, (month + 1) > 12 ? 1 : (month + 1));

        addItems(year, month, day);
    }

    /**
     * 从指定日期起生成当月天数个日历项（含农历），超出本月的部分顺延到下月
     *
     * @param year
     * @param month
     * @param day
     */
    private void addItems(int year, int month, int day) {
        // The array only sets the loop count: one item per day of the starting month. Example:
        // starting at 20 April (30 days, May has 31) gives 30 items, 20–30 April for j 0–10, then
        // 1–19 May for j 11–29.
        dayNumber = new String[daysOfMonth];
        for (int j = 0; j < dayNumber.length; j++) {
            String lunarDay;

            CalendarItem calendarItem = new CalendarItem();
            if (day + j <= daysOfMonth) {
                lunarDay = lc.getLunarDate(year, month, day + j, false);
                calendarItem.setYearStr(year + "");
                calendarItem.setMonthStr(month + "");
                calendarItem.setCalendarStr((day + j) + "");
                calendarItem.setLunarStr(lunarDay);
            } else if (day + j - daysOfMonth <= nexMonthOfDays) {
                // From December the following month is January of the next year.
                if ((month + 1) > 12) {
                    calendarItem.setYearStr((year + 1) + "");
                    calendarItem.setMonthStr("1");
                } else {
                    calendarItem.setYearStr(year + "");
                    calendarItem.setMonthStr((month + 1) + "");
                }
                lunarDay = lc.getLunarDate((month + 1) > 12 ? year + 1 : year, (month + 1) > 12 ? 1 : month + 1, day + j - daysOfMonth, false);
                calendarItem.setCalendarStr((day + j - daysOfMonth) + "");
                calendarItem.setLunarStr(lunarDay);
            } else {
                // A next month shorter than this one is passed too, e.g. from Jan 31 in a non-leap
                // year the strip runs on to Mar 1 and 2. Only a 31-day month reaches here, so the
                // month after next is still in the same year.
                lunarDay = lc.getLunarDate(year, month + 2, day + j - daysOfMonth - nexMonthOfDays, false);
                calendarItem.setYearStr(year + "");
                calendarItem.setMonthStr((month + 2) + "");
                calendarItem.setCalendarStr((day + j - daysOfMonth - nexMonthOfDays) + "");
                calendarItem.setLunarStr(lunarDay);
            }
            mList.add(calendarItem);
        }
        // The shown year and month are those of the start date, even when later items belong to
        // the following months.
        setShowYear(String.valueOf(year));
        setShowMonth(String.valueOf(month));
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    public String getShowMonth() {
        return showMonth;
    }

    public void setShowMonth(String showMonth) {
        this.showMonth = showMonth;
    }

}
