/*
 * Holds one day's Gregorian year, month and day strings and its lunar text, set and read through
 * plain accessors.
 */
package com.veldazo.juma001.bean;

/**
 * 横向日历的一天：年、月、日（公历，均为不补零的数字串）和农历文字。
 */
public class CalendarItem {

    private String yearStr;
    private String monthStr;
    /**
     * Despite its name, this field holds the day of the month.
     */
    private String calendarStr;
    /**
     * The text is stored ready for display and is not derived from the other three fields.
     */
    private String lunarStr;

    public String getYearStr() {
        return yearStr;
    }

    public void setYearStr(String yearStr) {
        this.yearStr = yearStr;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public String getCalendarStr() {
        return calendarStr;
    }

    public void setCalendarStr(String calendarStr) {
        this.calendarStr = calendarStr;
    }

    public String getLunarStr() {
        return lunarStr;
    }

    public void setLunarStr(String lunarStr) {
        this.lunarStr = lunarStr;
    }
}
