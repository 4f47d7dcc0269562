/*
 * Checks the calendar's date logic with fixed dates, so the results do not depend on the device
 * clock. The tests cover LunarCalendar's texts and CalendarDialogAdapter's cells and booking
 * window for a given today. They also cover the day strip that LandscapeCalendarData builds from a
 * start date. Only the month-view test needs the holiday data, so it alone waits for that data to
 * load.
 */
package com.veldazo.juma001.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.CalendarItem;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.widget.JumaCalendar.CalendarDialogAdapter;
import com.veldazo.juma001.widget.JumaCalendar.LandscapeCalendarData;
import com.veldazo.juma001.widget.JumaCalendar.LunarCalendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The calendar's date rules: lunar texts, holiday marks, and which days can be booked. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void lunarTextsNameTheMonthOnItsFirstDay() {
        LunarCalendar lunar = new LunarCalendar();
        // With false, the first day of a lunar month gives the month's name and any other day
        // gives its day text. With true, the first day gives its day text as well.
        assertEquals("正月", lunar.getLunarDate(2024, 2, 10, false));
        assertEquals("初一", lunar.getLunarDate(2024, 2, 10, true));
        assertEquals("三十", lunar.getLunarDate(2024, 2, 9, false));
        assertEquals("十五", lunar.getLunarDate(2024, 2, 24, false));
        assertEquals("廿三", lunar.getLunarDate(2025, 1, 22, false));
        // 2023-03-22 opens a leap month, which is named with 闰.
        assertEquals("闰二月", lunar.getLunarDate(2023, 3, 22, false));
    }

    @Test
    public void monthViewMarksHolidaysAndGreysDaysOutsideTheBookingWindow() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds nothing until the holiday data has loaded and marks 2024-02-10.
        TestServer.await(() -> DataCenter.getInstance().getHoliday().isHoliday("2024-02-10"));
        // "today" is 2024-01-25: bookable from tomorrow for January's 31 days, up to 2024-02-24
        CalendarDialogAdapter feb = new CalendarDialogAdapter(app, app.getResources(), 1, 0, 2024, 1, 25);
        FrameLayout parent = new FrameLayout(app);
        // The grid cell for day d is getDayOfWeek() + d - 1, so getDayOfWeek() counts the leading
        // cells before day 1; +9 is February 10.
        TextView spring = (TextView) feb.getView(feb.getDayOfWeek() + 9, null, parent).findViewById(R.id.calendar_dialog_lunar_textview);
        assertEquals("春节", spring.getText().toString());
        // The holiday name replaces the lunar text and is drawn in the main colour.
        assertEquals(app.getResources().getColor(R.color.main_color), spring.getCurrentTextColor());
        // a weekend made a working day keeps its lunar day
        TextView workday = (TextView) feb.getView(feb.getDayOfWeek() + 3, null, parent).findViewById(R.id.calendar_dialog_lunar_textview);
        assertEquals("廿五", workday.getText().toString());
        // February 25 is one day past the window and is drawn in the light grey.
        TextView late = (TextView) feb.getView(feb.getDayOfWeek() + 24, null, parent).findViewById(R.id.calendar_dialog_day_textview);
        assertEquals(app.getResources().getColor(R.color.text_color_light3), late.getCurrentTextColor());
        assertTrue(feb.isBookable(24));
        // isBookable takes a day of the shown month: February 24 is the window's last day.
        assertFalse(feb.isBookable(25));

        CalendarDialogAdapter jan = new CalendarDialogAdapter(app, app.getResources(), 0, 0, 2024, 1, 25);
        // Today itself is not bookable; the window opens tomorrow.
        assertFalse(jan.isBookable(25));
        assertTrue(jan.isBookable(26));
    }

    @Test
    public void stripRunsAMonthsLengthFromTodayIntoTheNextMonthAndYear() {
        Application app = RuntimeEnvironment.getApplication();
        List<CalendarItem> jan = new LandscapeCalendarData().getLandscapeCalendarData(app, app.getResources(), "2024-01-25");
        // The strip starts at today, so index i is today plus i days. From January 25 it holds 31
        // days, index 7 being February 1 and index 30 February 24.
        assertEquals(31, jan.size());
        assertEquals("2-1", jan.get(7).getMonthStr() + "-" + jan.get(7).getCalendarStr());
        assertEquals("2-24", jan.get(30).getMonthStr() + "-" + jan.get(30).getCalendarStr());
        // Index 16 is February 10, the first day of the lunar year, so its lunar text is the month
        // name.
        assertEquals("正月", jan.get(16).getLunarStr());
        List<CalendarItem> dec = new LandscapeCalendarData().getLandscapeCalendarData(app, app.getResources(), "2024-12-20");
        // Index 12 from December 20 is January 1, and the year string rolls over with it.
        assertEquals("2025-1-1", dec.get(12).getYearStr() + "-" + dec.get(12).getMonthStr() + "-" + dec.get(12).getCalendarStr());
    }

    @Test
    public void stripFromJanuary31PassesAShortFebruaryIntoMarch() {
        Application app = RuntimeEnvironment.getApplication();
        List<CalendarItem> jan = new LandscapeCalendarData().getLandscapeCalendarData(app, app.getResources(), "2023-01-31");
        // 2023 is not a leap year, so January 31 plus 28 days is February 28 and plus 30 days is
        // March 2.
        assertEquals("2-28", jan.get(28).getMonthStr() + "-" + jan.get(28).getCalendarStr());
        assertEquals("2023-3-2", jan.get(30).getYearStr() + "-" + jan.get(30).getMonthStr() + "-" + jan.get(30).getCalendarStr());
        assertEquals("十一", jan.get(30).getLunarStr());
    }
}
