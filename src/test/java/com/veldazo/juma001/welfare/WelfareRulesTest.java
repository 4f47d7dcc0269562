/*
 * Tests welfare rules without opening a screen. The gift and coupon comparators must put the
 * soonest end time first and return 0 on equal times. SignInCalendarAdapter must lay a month out
 * as leading blanks plus one cell per day, and select only the given day's cell.
 */
package com.veldazo.juma001.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.UserCoupon;
import com.veldazo.juma001.bean.UserGift;
import com.veldazo.juma001.ui.base.UserCouponComparator;
import com.veldazo.juma001.ui.base.UserGiftComparator;
import com.veldazo.juma001.widget.JumaCalendar.SignInCalendarAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelfareRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /**
     * Only name and endTime are set; the comparators order by the end time, and the name
     * identifies the result.
     */
    private static UserGift gift(String name, long end) {
        UserGift g = new UserGift();
        g.name = name;
        g.endTime = new Date(end);
        return g;
    }

    private static UserCoupon coupon(long id, long end) {
        UserCoupon c = new UserCoupon();
        c.id = id;
        c.endTime = new Date(end);
        return c;
    }

    @Test
    public void comparatorsPutTheSoonestEndFirst() {
        // End times of 3000, 1000 and 2000 ms sort to a, b, c.
        List<UserGift> gifts = new ArrayList<>(Arrays.asList(gift("c", 3000), gift("a", 1000), gift("b", 2000)));
        Collections.sort(gifts, new UserGiftComparator());
        assertEquals("a", gifts.get(0).name);
        assertEquals("c", gifts.get(2).name);
        assertEquals(0, new UserGiftComparator().compare(gift("x", 5), gift("y", 5)));

        // End times of 9000, 100 and 500 sort to ids 2, 3, 1.
        List<UserCoupon> coupons = new ArrayList<>(Arrays.asList(coupon(1, 9000), coupon(2, 100), coupon(3, 500)));
        Collections.sort(coupons, new UserCouponComparator());
        assertEquals(2, coupons.get(0).id);
        assertEquals(1, coupons.get(2).id);
        assertEquals(0, new UserCouponComparator().compare(coupon(4, 7), coupon(5, 7)));
    }

    @Test
    public void calendarLaysOutTheMonthFromItsFirstWeekday() {
        Context context = RuntimeEnvironment.getApplication();

        // 2024-02-01 is a Thursday: four blanks, then 29 days (leap year).
        SignInCalendarAdapter leapFeb = new SignInCalendarAdapter(context, context.getResources(), 2024, 2, 10);
        assertEquals(4 + 29, leapFeb.getCount());
        // Blanks read as empty strings; the last day sits at 4 + 29 - 1 = 32.
        assertEquals("", leapFeb.getItem(3));
        assertEquals("1", leapFeb.getItem(4));
        assertEquals("29", leapFeb.getItem(32));

        // 2023-02-01 is a Wednesday; no leap day.
        SignInCalendarAdapter feb = new SignInCalendarAdapter(context, context.getResources(), 2023, 2, 1);
        // 3 blanks and 28 days make 31 cells.
        assertEquals(3 + 28, feb.getCount());

        // 2024-09-01 is a Sunday: no blanks, 30 days.
        SignInCalendarAdapter sep = new SignInCalendarAdapter(context, context.getResources(), 2024, 9, 30);
        assertEquals(30, sep.getCount());
        assertEquals("1", sep.getItem(0));

        // Only today's cell is marked.
        FrameLayout parent = new FrameLayout(context);
        // Day 10 sits at 4 blanks + 9 = 13, which is the day given to the constructor; its
        // neighbour, day 11, must not be selected.
        TextView today = (TextView) leapFeb.getView(4 + 9, null, parent).findViewById(R.id.item_sign_in_calendar_tvtext);
        TextView other = (TextView) leapFeb.getView(4 + 10, null, parent).findViewById(R.id.item_sign_in_calendar_tvtext);
        assertEquals("10", today.getText().toString());
        assertTrue(today.isSelected());
        assertFalse(other.isSelected());
    }
}
