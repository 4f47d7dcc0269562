package com.veldazo.juma001.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.Meal;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.ui.activitys.OrderListActivity;
import com.veldazo.juma001.ui.activitys.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Orders tests' common steps: a logged-in user with points, the order form for a seed meal with
 * a Saturday noon chosen (holiday prices: meal 11 adult 128, elder 98, child 68 yuan; meal 21 adult
 * 98, child 48 yuan), orders made on the server, and the order list.
 */
final class OrdersTestSupport {

    private OrdersTestSupport() {
    }

    /** Logs a WeChat user in, gives it the points on the server, and caches it in the app. */
    static User loginUser(String wxCode, int integral) {
        // The login reply still carries the user's old points, so the server record and the cached
        // user both get the new count. This keeps the form's points cap and the server's checks on
        // the same number.
        JSONObject data = TestServer.login(wxCode);
        TestServer.store().user(data.getJSONObject("user").getLongValue("id")).put("integral", integral);
        User user = JSON.parseObject(data.getString("user"), User.class);
        user.setIntegral(integral);
        DataCenter.getInstance().registerProxy(user);
        return user;
    }

    /** An API call with the user's token; fails unless the server says s=1; returns data. */
    static JSONObject post(String path, JSONObject params) {
        JSONObject reply = TestServer.post(path, params);
        // A reply without s=1 fails the calling test at once, and the message carries the whole
        // reply.
        if (reply.getIntValue("s") != 1) {
            throw new AssertionError(path + " failed: " + reply);
        }
        return reply.getJSONObject("data");
    }

    /** A Saturday noon at least a week ahead, as OrderCalendarActivity returns it. */
    static String saturdayNoon() {
        // The search starts 7 days ahead and steps forward at most 6 days, so the day is 7 to 13
        // days out. From a Saturday it gives the Saturday a week on; from a Sunday it gives the
        // Saturday 13 days on.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 7);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 12:00:00";
    }

    /** The order form as the meal page opens it, with Saturday noon picked and a phone number. */
    static PayActivity payActivity(long mealId, int shopId) {
        // If several seed meals share the id, the last one wins. If none has it, meal stays null.
        Meal meal = null;
        for (Object o : TestServer.store().seedArray("meals")) {
            if (((JSONObject) o).getLongValue("id") == mealId) {
                meal = JSON.parseObject(o.toString(), Meal.class);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("mealInfo", meal).putExtra("shopId", shopId);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The click starts the calendar screen. receiveResult answers that started intent.
        // getNextStartedActivity also removes it from the queue, so later reads see only newer
        // starts.
        pay.findViewById(R.id.pretime_layout).performClick();
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("time_result", saturdayNoon()));
        ((EditText) pay.findViewById(R.id.phone_textview)).setText("13800138000");
        return pay;
    }

    /** Types points into the order form as the user does. */
    static void typePoints(PayActivity pay, String points) {
        EditText score = (EditText) pay.findViewById(R.id.score_edit_num);
        // Focus in, then text, then focus out, as a user's typing does. PriceRulesTest shows 99999
        // coming back as 980 afterwards.
        score.requestFocus();
        score.setText(points);
        score.clearFocus();
    }

    /** An order of meal 21 (2 adults, Saturday noon, shop 103) sent straight to the server. */
    static JSONObject addOrder(int useScore, int payWay) {
        // Meal 21 on a Saturday: 2 × 98 = 196 yuan. Points count 10 to a yuan, so 1960 points
        // cover all of it with payWay 0.
        JSONObject params = new JSONObject();
        params.put("themeId", 2);
        params.put("mealId", 21);
        params.put("shopId", 103);
        params.put("reserveNum", 2);
        params.put("reserveElderNum", 0);
        params.put("reserverChildrenNum", 0);
        params.put("reserveTime", saturdayNoon());
        params.put("couponId", 0);
        params.put("useScore", useScore);
        params.put("useBlance", 0);
        params.put("payWay", payWay);
        params.put("phone", "13800138000");
        params.put("btype", 0);
        return params;
    }

    /** A paid order (196 yuan covered by 1960 points); returns it as ORDER_DETAIL gives it. */
    static JSONObject paidOrder() {
        long id = post(HttpConstant.ORDER_ADD, addOrder(1960, 0)).getLongValue("orderId");
        JSONObject params = new JSONObject();
        params.put("orderId", id);
        return post(HttpConstant.ORDER_DETAIL, params);
    }

    /** The order list with its first page shown (rows plus the footer). */
    static OrderListActivity orderList(final int orders) {
        // The list loads from the server after setup. Rows then number the orders plus one footer.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.mine_order_list_recyclerview);
        TestServer.await(() -> rows.getChildCount() == orders + 1);
        return list;
    }

    /**
     * Throws if the id is absent or the view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
