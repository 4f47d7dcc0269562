/*
 * Opens SignInActivity on today's date and checks the heading, the month grid and the sign-in
 * counter. The grid must open with one blank per weekday before the 1st and mark only today's
 * cell, and the coin counter must run after a tap and then stop at its final value.
 */
package com.veldazo.juma001.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.activitys.SignInActivity;
import com.veldazo.juma001.widget.RiseNumberTextView.RiseNumberTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void showsTheMonthWithTodayMarkedAndCountsUpOnSignIn() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();

        // Calendar months count from 0, hence the +1; the heading must match this year-month-day
        // text once trimmed.
        String today = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + day + "日";
        assertEquals(today, ((TextView) activity.findViewById(R.id.sign_in_today_textview)).getText().toString().trim());

        GridView grid = (GridView) activity.findViewById(R.id.sign_in_gridview);
        ListAdapter adapter = grid.getAdapter();
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts from SUNDAY = 1, so a month starting on a Thursday (5) gives 4
        // blanks, and one starting on a Sunday gives none.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        assertEquals(blanks + now.getActualMaximum(Calendar.DAY_OF_MONTH), adapter.getCount());
        assertEquals("1", adapter.getItem(blanks));
        // Blank cells hold empty text and never equal the day number, so exactly one cell,
        // today's, must be selected.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView cell = (TextView) adapter.getView(i, null, grid).findViewById(R.id.item_sign_in_calendar_tvtext);
            assertEquals(String.valueOf(day).equals(adapter.getItem(i)), cell.isSelected());
        }

        RiseNumberTextView coin = (RiseNumberTextView) activity.findViewById(R.id.sign_in_coin_textview);
        activity.findViewById(R.id.sign_in_button).performClick();
        assertTrue(coin.isRunning());
        // Advances the main looper by 2.1 s of clock time so the count-up animation can end before
        // the final value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(coin.isRunning());
        assertEquals("50000", coin.getText().toString());
    }
}
