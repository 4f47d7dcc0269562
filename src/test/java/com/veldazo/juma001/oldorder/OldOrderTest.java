/*
 * Exercises the older reservation and payment screens against the in-process TestServer, reaching
 * into its Store to seed users and tickets and to read back the parties that orders create. Each
 * stateful test signs in a fresh user by writing the old-style user JSON into the session
 * preferences. It drives the activities through clicks, dialog buttons and wheel pickers, and
 * builds each next activity from the intent the previous one started. It finally checks the stored
 * party fields. Every direct access to the Store happens while holding the Store's own monitor.
 */
package com.veldazo.juma001.oldorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.CouponsActivity;
import com.veldazo.juma001.activity.FindMoreActivity;
import com.veldazo.juma001.activity.OrderInfoActivity;
import com.veldazo.juma001.activity.PayActivity;
import com.veldazo.juma001.activity.PayResultFailActivity;
import com.veldazo.juma001.activity.ReserveActivity;
import com.veldazo.juma001.model.CouponLog;
import com.veldazo.juma001.model.ObjectAndShop;
import com.veldazo.juma001.model.Party;
import com.veldazo.juma001.model.ReserveInfo;
import com.veldazo.juma001.model.ShopandMeal;
import com.veldazo.juma001.model.TicketDetail;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.wheelview.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import juma.server.AccountApi;
import juma.server.OldApi;
import juma.server.OldOrderApi;
import juma.server.Store;

@RunWith(RobolectricTestRunner.class)
public class OldOrderTest {

    @BeforeClass
    public static void server() {
        TestServer.startClass();
    }

    @Test
    public void moreObjectsListAndOpenTheirReservation() {
        FindMoreActivity more = Robolectric.buildActivity(FindMoreActivity.class).setup().get();
        ViewGroup objects = more.findViewById(R.id.more_content);
        // The objects load asynchronously; four children are expected, and the one at index 1 is
        // the category opened below.
        TestServer.await(() -> objects.getChildCount() == 4);
        assertEquals("美食聚会", objects.getChildAt(1).getContentDescription());
        objects.getChildAt(1).performClick();

        // Robolectric only records the intent FindMoreActivity started, so it is replayed here
        // into a real ReserveActivity.
        ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        ViewGroup meals = reserve.findViewById(R.id.layer_list_holder);
        ViewGroup shops = reserve.findViewById(R.id.shop_list_holder);
        // The test waits only for the two shops, so both meals are expected to be in place by then
        // as well.
        TestServer.await(() -> shops.getChildCount() == 2);
        assertEquals("私房菜八人席", text(meals.getChildAt(0), 0));
        assertEquals("海鲜大咖", text(meals.getChildAt(1), 0));
        assertEquals("聚吗福田店", text(shops.getChildAt(0), 0));
        // In shop rows, child 0 holds the name and child 1 the address.
        assertEquals("深圳市南山区科技园南路8号", text(shops.getChildAt(1), 1));
    }

    @Test
    public void reservationPicksShopMealDateAndPeopleAndSubmits() throws Exception {
        String me = signIn(newUser());
        ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        ViewGroup meals = reserve.findViewById(R.id.layer_list_holder);
        ViewGroup shops = reserve.findViewById(R.id.shop_list_holder);
        TestServer.await(() -> shops.getChildCount() == 2);
        // Selecting the second meal moves the select_tag marker onto it and hides the marker on
        // the first, so only one meal is marked at a time.
        meals.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, meals.getChildAt(1).findViewById(R.id.select_tag).getVisibility());
        assertEquals(View.GONE, meals.getChildAt(0).findViewById(R.id.select_tag).getVisibility());
        // Tapping a shop starts PayActivity, built next from that started intent.
        shops.getChildAt(1).performClick();

        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                shadowOf(reserve).getNextStartedActivity()).setup().get();
        TextView date = pay.findViewById(R.id.date_text);
        date.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        WheelView year = sheet.findViewById(R.id.wheel_year);
        WheelView month = sheet.findViewById(R.id.wheel_month);
        WheelView day = sheet.findViewById(R.id.wheel_day);
        // Year item 1 is next year, month item 0 is January and day item 30 is the 31st. Switching
        // the month to February afterwards must pull the day back to February's last day.
        year.setCurrentItem(1);
        month.setCurrentItem(0);
        day.setCurrentItem(30);
        // from 31 January to February: the day keeps within the month
        month.setCurrentItem(1);
        sheet.findViewById(R.id.actionSheetConfirm).performClick();
        Calendar february = Calendar.getInstance();
        february.set(february.get(Calendar.YEAR) + 1, Calendar.FEBRUARY, 1);
        // The expected date is next year's February with its actual last day: 28 in a common year
        // and 29 in a leap year. This keeps the check correct in any year the test runs.
        String chosen = february.get(Calendar.YEAR) + "-02-" + february.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(chosen, date.getText().toString());

        pay.findViewById(R.id.increase_button).performClick();
        assertEquals("3人", ((TextView) pay.findViewById(R.id.person_count_label)).getText().toString());
        pay.findViewById(R.id.payment_button).performClick();
        // Cancelling the payment dialog still submits the reservation, as the success toast and
        // the stored party below show.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_choice_cancel_old).performClick();
        TestServer.await(pay::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // parties lists newest first, so index 0 is the order just made.
        Party party = parties(me).get(0);
        assertEquals("2", party.getFlag());
        assertEquals(22, party.getPreshopid());
        assertEquals(3, party.getPrepersonnum());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse(chosen).getTime(), party.getPreeattime());
        // Money fields are integers in hundredths of a yuan; a 2000 ticket shows as -¥20 in the
        // coupon test.
        assertEquals(22800, party.getCostprice());
        assertEquals(9000, party.getAmount());
    }

    @Test
    public void paymentThroughTheStandInEndsUnpaidAndTheFailScreenShows() {
        String me = signIn(newUser());
        // payIntent supplies the extras ReserveActivity would pass, so PayActivity opens without
        // going through the reservation screens.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent("4")).setup().get();
        pay.findViewById(R.id.payment_button).performClick();
        // Confirming the payment choice leaves the order unpaid: the party is stored with flag 0,
        // and PayActivity starts the fail screen before finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_choice_confirm_old).performClick();
        TestServer.await(pay::isFinishing);

        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultFailActivity.class.getName(), result.getComponent().getClassName());
        Activity fail = Robolectric.buildActivity(PayResultFailActivity.class, result).setup().get();
        Party party = parties(me).get(0);
        assertEquals("0", party.getFlag());
        // The fail screen shows the stored party's order id as its trade number.
        assertEquals(party.getOrderid(), ((TextView) fail.findViewById(R.id.out_trade_no_text)).getText().toString());
    }

    @Test
    public void ticketsListAndOneIsChosenForAnOrder() {
        String me = signIn(newUser());
        // The picker refuses a status 3 ticket and accepts a status 1 ticket. A third ticket
        // belongs to another user, and the count of 3 rows (header plus two tickets) shows it is
        // not listed.
        JSONObject used = ticket(me, 3);
        JSONObject usable = ticket(me, 1);
        ticket(newUser(), 1);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent("3")).setup().get();
        pay.findViewById(R.id.coupon_layout).performClick();
        ShadowActivity.IntentForResult select = shadowOf(pay).getNextStartedActivityForResult();

        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, select.intent).setup().get();
        ListView list = coupons.findViewById(R.id.list);
        // the list's first row is its loading header
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 1 is the used ticket: a toast appears and the picker stays open.
        click(list, 1);
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("这张券已不能使用", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
        click(list, 2);
        TestServer.await(coupons::isFinishing);
        assertEquals(2, shadowOf(coupons).getResultCode());

        // The picker's result code 2 and result intent are handed back to PayActivity as if the
        // picker had returned normally.
        shadowOf(pay).receiveResult(select.intent, 2, shadowOf(coupons).getResultIntent());
        assertEquals("-¥20", ((TextView) pay.findViewById(R.id.coupon_text)).getText().toString());
        pay.findViewById(R.id.payment_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_choice_confirm_old).performClick();
        TestServer.await(pay::isFinishing);
        assertEquals(usable.getString("ticketid"), parties(me).get(0).getTicketid());
        // The ticket objects are the same instances held in the Store, so the order's effect is
        // read from them directly: the chosen ticket turns to status 6, and the refused one keeps
        // status 3.
        synchronized (TestServer.store()) {
            assertEquals(6, usable.getIntValue("status"));
            assertEquals(3, used.getIntValue("status"));
        }
    }

    @Test
    public void anOrdersDetailCancelAndLogs() throws Exception {
        String me = signIn(newUser());
        // The order is created directly through the server's reserveparty call, which answers with
        // the new order id in respString.
        String orderId = get("/JumaServer/reserveparty?type=1&objectid=3&prepersonnum=4&preeattime=2030-05-01"
                + "&preshopid=31&sponsorid=" + me + "&amount=6000&costprice=12800&coupon=1500").getString("respString");
        Party party = parties(me).get(0);
        assertEquals(orderId, party.getOrderid());
        // OrderInfoActivity receives the party itself as the pay_success extra.
        OrderInfoActivity order = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent().putExtra("pay_success", party)).setup().get();
        order.findViewById(R.id.button_person_count).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((WheelView) sheet.findViewById(R.id.item_picker_wheel)).setCurrentItem(5);
        sheet.findViewById(R.id.actionSheetConfirm).performClick();
        assertEquals("6", ((TextView) order.findViewById(R.id.button_person_count)).getText().toString());

        order.findViewById(R.id.button_submit).performClick();
        ViewGroup content = order.findViewById(R.id.layout_content);
        // Submitting appends a view tagged with its CouponLog as the last child of layout_content,
        // and the test waits until that tag appears.
        TestServer.await(() -> content.getChildAt(content.getChildCount() - 1).getTag() instanceof CouponLog);
        CouponLog log = (CouponLog) content.getChildAt(content.getChildCount() - 1).getTag();
        assertEquals(6, log.getCouponnum());
        // The log amount is the person count times the order's per-person coupon of 1500, so 6
        // people give 9000.
        assertEquals(6 * 1500, log.getAmount());
        assertEquals(6, parties(me).get(0).getPrepersonnum());
        assertEquals(1, get("/JumaServer/getcouponloglist?orderid=" + orderId).getJSONArray("couponloglist").size());

        // The right title text cancels the order, after which the stored flag becomes 5.
        order.findViewById(R.id.titleBarRightText).performClick();
        TestServer.await(order::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("5", parties(me).get(0).getFlag());
    }

    /**
     * Creates a user directly in the Store and returns its id as a string. signIn parses that id
     * with Long.parseLong.
     */
    private static String newUser() {
        Store store = TestServer.store();
        synchronized (store) {
            return AccountApi.createUser(store, null).getString("id");
        }
    }

    /** Signs the user in on the older screens, as their login stores it. */
    private static String signIn(String jmuuid) {
        // The user lookup and its conversion to the old JSON form both run under the Store's lock.
        // An id that is not a long makes parseLong throw.
        Store store = TestServer.store();
        synchronized (store) {
            new PrefsStore(RuntimeEnvironment.getApplication(), UserSession.PREFS_NAME).putString(UserSession.KEY_USER,
                    OldApi.oldUser(store.user(Long.parseLong(jmuuid))).toJSONString());
        }
        return jmuuid;
    }

    /** A 20 yuan ticket of the user with this status. */
    private static JSONObject ticket(String userId, int status) {
        Store store = TestServer.store();
        synchronized (store) {
            // nextId under the oldticket key gives each ticket a distinct id, which also forms its
            // ticketid as T plus the id.
            long id = store.nextId("oldticket");
            JSONObject t = JSON.parseObject("{\"typename\":\"现金券\",\"type\":0,\"ticketmoney\":2000}");
            t.put("id", id);
            t.put("ticketid", "T" + id);
            t.put("userid", userId);
            t.put("status", status);
            t.put("endtime", System.currentTimeMillis());
            store.area(OldOrderApi.State.class).tickets.add(t);
            return t;
        }
    }

    /** The sponsor's parties, newest first. */
    private static List<Party> parties(String sponsor) {
        Store store = TestServer.store();
        synchronized (store) {
            List<Party> mine = new ArrayList<>();
            for (JSONObject p : store.area(OldApi.State.class).parties) {
                if (sponsor.equals(p.getString("sponsorid"))) {
                    // Each match is inserted at index 0, so parties stored in creation order come
                    // back reversed. Gson maps the JSON fields onto Party by name.
                    mine.add(0, new Gson().fromJson(p.toJSONString(), Party.class));
                }
            }
            return mine;
        }
    }

    /** Order page of the 商圈简餐 at 聚吗福田店 (category type 4), as ReserveActivity opens it. */
    private static Intent payIntent(String type) {
        // Meal is an inner class, so it has to be created through a ShopandMeal instance.
        ShopandMeal.Meal meal = new ShopandMeal().new Meal();
        meal.setObjectid(4);
        meal.setOri_price(5800);
        meal.setFavorable_price(500);
        meal.setCustomer_num_min(1);
        meal.setCustomer_num_max(6);
        ObjectAndShop shop = new ObjectAndShop();
        shop.setId(41);
        shop.setAddress("深圳市福田区福华路66号");
        // The shop and meal go in under the ReserveInfo keys, the same way ReserveActivity passes
        // them to PayActivity.
        return new Intent().putExtra(ReserveInfo.RESERVE_SHOPANDOBJECT, shop)
                .putExtra(ReserveInfo.RESERVE_MEALINDEX, meal).putExtra("type", type);
    }

    private static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL("http://" + TestServer.start() + path).openStream()) {
            // The \A delimiter makes Scanner return the whole response body as one token, which is
            // then parsed as a JSON object.
            return JSON.parseObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    private static String text(View row, int child) {
        // The row must be a ViewGroup whose child at that index is a TextView; otherwise the casts
        // throw.
        return ((TextView) ((ViewGroup) row).getChildAt(child)).getText().toString();
    }

    private static void click(ListView list, int position) {
        // The click uses a fresh view made by the adapter rather than a laid-out child, with 0 as
        // the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }
}
