/*
 * Exercises OrderCalendarActivity against the real clock and the holiday table in the app
 * database. firstDay searches forward from tomorrow for a day that fits a predicate, and at turns
 * that offset into a Date. choose opens the activity, clicks the strip day at that offset and then
 * an hour slot. It returns the result only when the activity finishes. The first test inserts its
 * own holiday and reloads DataCenter's holiday data, so the month dialog and the accepted slot
 * both reflect it.
 */
package com.veldazo.juma001.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DBDaoHelper;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.db.holiday;
import com.veldazo.juma001.ui.activitys.OrderCalendarActivity;
import com.veldazo.juma001.utils.DateUtils;
import com.veldazo.juma001.widget.JumaCalendar.CalendarDialogAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.function.Predicate;

/** The booking calendar: its days (holidays marked, only bookable ones chosen) and time slots. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /** The first day from tomorrow on that fits; its offset from today. */
    private static int firstDay(Predicate<Date> fits) {
        // Waits for holiday rows first; without them isHoliday would not see the real holidays.
        // The loop has no upper bound and stops at the first offset that fits.
        TestServer.await(() -> DBDaoHelper.getInstance().getDaoSession().getHolidayDao().count() > 0);
        for (int offset = 1; ; offset++) {
            if (fits.test(at(offset))) {
                return offset;
            }
        }
    }

    private static Date at(int offset) {
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over month and year ends.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    private static boolean isHoliday(Date d) {
        return DataCenter.getInstance().getHoliday().isHoliday(DateUtils.getTimeYMD(d));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks the day at that offset on the strip, then the hour; the result, or null when refused. */
    private static String choose(int offset, int slotId) {
        OrderCalendarActivity activity = Robolectric.buildActivity(OrderCalendarActivity.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.calendar_more_listview)).getChildAt(offset).performClick();
        activity.findViewById(slotId).performClick();
        // A refused slot leaves the activity running, so the result is read only when it is
        // finishing.
        String result = activity.isFinishing() ? shadowOf(activity).getResultIntent().getStringExtra("time_result") : null;
        activity.finish();
        return result;
    }

    @Test
    public void calendarOffersBookableDaysWithHolidaysAndReturnsTheChosenTime() {
        // a working day made a holiday: 15:00 is then offered
        int offset = firstDay(d -> !DateUtils.isWeekend(d) && !isHoliday(d));
        String day = DateUtils.getTimeYMD(at(offset));
        // A working day becomes a holiday in the database, and reloading pushes that row into
        // DataCenter's holiday data.
        DBDaoHelper.getInstance().getDaoSession().getHolidayDao().insertOrReplace(new holiday(day, "店庆日", 2));
        DataCenter.getInstance().getHoliday().loadDataFromDB();

        OrderCalendarActivity activity = Robolectric.buildActivity(OrderCalendarActivity.class).setup().get();
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.calendar_more_listview);
        Calendar today = Calendar.getInstance();
        // The first strip item reads month and day, with the month counted from 1.
        assertEquals((today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
                text(strip.getChildAt(0), R.id.item_order_calendar_tvtext));

        activity.findViewById(R.id.order_calendar_more_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens on the current month. If the chosen day's yyyy-MM differs, one step
        // ahead is taken, since the day found lies close after today.
        if (!day.substring(0, 7).equals(DateUtils.getTimeYMD(today.getTime()).substring(0, 7))) {
            dialog.findViewById(R.id.calendar_more_top_right_arraw).performClick();
        }
        GridView grid = (GridView) dialog.findViewById(R.id.calendar_more_gridview);
        CalendarDialogAdapter month = (CalendarDialogAdapter) grid.getAdapter();
        // Same cell arithmetic as the month grid: leading cells plus the day of month minus 1, the
        // day taken from the dd part.
        int position = month.getDayOfWeek() + Integer.parseInt(day.substring(8)) - 1;
        View cell = month.getView(position, null, grid);
        assertEquals("店庆日", text(cell, R.id.calendar_dialog_lunar_textview));
        assertEquals(activity.getResources().getColor(R.color.main_color),
                ((TextView) cell.findViewById(R.id.calendar_dialog_day_textview)).getCurrentTextColor());
        // Choosing the cell closes the dialog and moves the strip selection to that day's offset.
        grid.performItemClick(cell, position, position);
        assertFalse(dialog.isShowing());
        assertEquals(offset, OrderCalendarActivity.LandscapeCalendarPosition);

        activity.findViewById(R.id.fifteen_textview).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // 15:00 is accepted because the day is now a holiday; the result is the date plus the slot
        // time.
        assertEquals(day + " 15:00:00", shadowOf(activity).getResultIntent().getStringExtra("time_result"));
    }

    @Test
    public void fifteenAndSixteenAreOnlyForWeekendsAndHolidays() {
        int workday = firstDay(d -> !DateUtils.isWeekend(d) && !isHoliday(d));
        // On a plain working day the 15:00 and 16:00 slots are refused, while 17:00 is accepted.
        assertEquals(null, choose(workday, R.id.fifteen_textview));
        assertEquals(null, choose(workday, R.id.sixteen_textview));
        assertEquals(DateUtils.getTimeYMD(at(workday)) + " 17:00:00", choose(workday, R.id.seventeen_textview));
        int weekend = firstDay(DateUtils::isWeekend);
        assertEquals(DateUtils.getTimeYMD(at(weekend)) + " 16:00:00", choose(weekend, R.id.sixteen_textview));
    }
}
