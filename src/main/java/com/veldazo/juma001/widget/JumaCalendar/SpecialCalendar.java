/*
 * Gregorian month facts: the leap-year test, the length of a month (with February following the
 * leap flag), and the weekday of a month's 1st through java.util.Calendar.
 */
package com.veldazo.juma001.widget.JumaCalendar;

import java.util.Calendar;

/**
 * 公历月份的基本数据：闰年、某月天数、某月一号是星期几。
 */
public class SpecialCalendar {

    public boolean isLeapYear(int year) {
        // Every fourth year is leap except centuries, which are leap only when divisible by 400:
        // 1900 is not, 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * month 为 1–12。
     */
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        switch (month) {
            case 2:
                return isLeapyear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                // Every month not listed above falls through to 31.
                return 31;
        }
    }

    /**
     * 某月一号是星期几：0 为星期日，6 为星期六。month 为 1–12。
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Calendar counts SUNDAY as 1, so subtracting 1 shifts the range to 0–6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
