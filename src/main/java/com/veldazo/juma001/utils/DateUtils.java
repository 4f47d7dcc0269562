/*
 * Converts between Date objects and the app's text forms, and derives calendar facts from a Date.
 * Each call builds a new SimpleDateFormat or Calendar in the default locale and time zone, so no
 * formatter state is shared between calls. getTime picks among relative labels using areSameDay,
 * which compares getTimeYMD strings; isMidday builds on getHour.
 */
package com.veldazo.juma001.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：格式化、解析、时段与周末判断、年龄和星座。时间串统一为 "yyyy-MM-dd HH:mm:ss"，
 * 日期串为 "yyyy-MM-dd"（与节假日表的 day 相同）。
 */
public class DateUtils {

    private static final String FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_YMD = "yyyy-MM-dd";

    /** 工作日的午市时段在 15 点前结束，之后算晚市。 */
    private static final int MIDDAY_END_HOUR = 15;

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** 每月中星座交替的日子：该日及之后属于下一个星座。 */
    private static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private DateUtils() {
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm:ss"（月、日、时可不补零），解析失败返回 null。
     */
    public static Date getDateFromString(String time) {
        if (time == null) {
            return null;
        }
        try {
            // The default lenient parsing rolls out-of-range fields over, so "2016-02-30 10:00:00"
            // yields 1 March rather than null.
            return new SimpleDateFormat(FORMAT_YMD_HMS).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 文本是否是该格式的一个真实日期（不接受 2 月 30 日这类）。
     */
    public static boolean isValidDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict mode makes out-of-range fields throw ParseException instead of rolling over into
        // the next month.
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static String getTimeYMD(Date date) {
        return new SimpleDateFormat(FORMAT_YMD).format(date);
    }

    public static String getTimeYMDHms(Date date) {
        return new SimpleDateFormat(FORMAT_YMD_HMS).format(date);
    }

    public static String getTimeYMDPoint(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    /**
     * 预约时间的显示形式，如 "2016-05-06 15:00:00" 显示为 "2016年05月06日 15:00"；无法解析时原样返回。
     */
    public static String preTimeFormat(String time) {
        Date date = getDateFromString(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date);
    }

    /**
     * Compares the yyyy-MM-dd text of both dates in the default time zone, so any two times on the
     * same calendar day match.
     */
    public static boolean areSameDay(Date date1, Date date2) {
        return getTimeYMD(date1).equals(getTimeYMD(date2));
    }

    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static boolean isWeekend(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    /**
     * 是否午市时段（15 点之前）。
     */
    public static boolean isMidday(Date date) {
        return getHour(date) < MIDDAY_END_HOUR;
    }

    /**
     * 周岁：今年的生日还没到就少算一岁。
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Month times 100 plus day orders dates within a year. Born 1990-08-15 and today
        // 2016-05-06 gives 406 < 715, so the age drops from 26 to 25.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    public static String getConstellation(Date birthday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthday);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The array has 13 entries so that a late-month date can step to month + 1. 25 December
        // has month 11 and 25 ≥ 22, so it takes entry 12, 摩羯座 again. 15 February has 15 < 19 and
        // keeps entry 1, 水瓶座.
        return day < CONSTELLATION_EDGE_DAYS[month] ? CONSTELLATIONS[month] : CONSTELLATIONS[month + 1];
    }

    /**
     * 帖子、评论的发表时间：一分钟内为"刚刚"，一小时内为"N分钟前"，当天为"N小时前"，
     * 昨天为"昨天 HH:mm"，更早为 "yyyy-MM-dd HH:mm"。
     */
    public static String getTime(Context context, long time) {
        // A time in the future makes diff negative, which falls into the first branch.
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Date date = new Date(time);
        Date now = new Date();
        if (areSameDay(date, now)) {
            // Whole hours are truncated: 150 minutes ago on the same day shows 2小时前.
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // Yesterday is the calendar day of the moment exactly 24 hours ago.
        if (areSameDay(date, new Date(now.getTime() - 24 * 60 * 60 * 1000L))) {
            return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
