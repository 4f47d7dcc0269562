/*
 * Turns a Gregorian date into lunar text by reading the lunar month and day from ICU's
 * ChineseCalendar and mapping them to the Chinese name tables.
 */
package com.veldazo.juma001.widget.JumaCalendar;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import java.util.GregorianCalendar;

/**
 * 公历日期转农历文字，换算由 ICU 的 ChineseCalendar 完成。
 */
public class LunarCalendar {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 农历文字。isday 为 false 时，农历每月初一显示月名（如"五月"，闰月为"闰五月"），其余日子显示日名
     * （如"初五"、"十五"、"廿三"）；isday 为 true 时总是显示日名。month 为 1–12。
     */
    public String getLunarDate(int year, int month, int day, boolean isday) {
        ChineseCalendar chinese = new ChineseCalendar(TimeZone.getTimeZone("Asia/Shanghai"));
        // Noon in the device zone, read in the Shanghai zone, keeps the same date when the two
        // zones differ by under twelve hours.
        chinese.setTimeInMillis(new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis());
        // ICU counts months from 0, matching the order of LUNAR_MONTHS.
        int lunarMonth = chinese.get(ChineseCalendar.MONTH);
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1 && !isday) {
            return (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[lunarMonth];
        }
        return getDayName(lunarDay);
    }

    private String getDayName(int lunarDay) {
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        // The tens digit picks the prefix and the units digit picks the numeral; for example, 23
        // gives 廿 and 三.
        return DAY_TENS[lunarDay / 10] + DAY_UNITS[lunarDay % 10 - 1];
    }
}
