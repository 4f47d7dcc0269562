/*
 * Keeps orders in memory: prices a new order from the seed meal, coupon and points, spends that
 * coupon and those points, and stores the order newest first. It builds a WeChat or Alipay payment
 * string signed with MD5, and lists, shows and refunds only the caller's own orders. For these
 * payment strings the stub does less than the real payment services.
 */
package juma.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.HttpConstant;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Orders and payment. ORDER_ADD prices the order as PayActivity.calculatePrice does: the seed meal's
 * holiday (holiday or weekend), noon (before 15:00) or night prices, the theme discount, the user's
 * coupon (WelfareApi.State) and points (each worth 10 fen, capped at useScorePercent percent of the
 * price after the coupon, i.e. fen × percent / 1000 points, and by the points held); it spends the
 * coupon and points and keeps the order. payWay 0 (payDirect) must come to 0 and is paid at once
 * (status 2 with a voucher code); payWay 1/2 stay unpaid (status 1) and get the WeChat unified-order
 * XML or the Alipay order string. ORDER_ADD {orderId, payWay} pays an unpaid
 * order again (RepayActivity). Also ORDER_LIST, ORDER_DETAIL, ORDER_REFUND (paid to refunding) and
 * COUPON_SHOP_LIST (shops of a coupon definition; shopId 0 = all shops).
 */
public class OrderApi {

    static final int MEAL_CLOSED = 200, NOT_COVERED = 201, CHOOSE = 202, HEAD_RANGE = 203, TOO_FEW = 204,
            BAD_TIME = 205, BAD_COUPON = 206, SCORE_CAP = 207, CANNOT_PAY = 208, CANNOT_REFUND = 209, BAD_PHONE = 210;
    /** Order.status: unpaid, paid (code valid), refunding. */
    static final int UNPAID = 1, PAID = 2, REFUNDING = 4;
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID", MERCHANT = "juma001";
    private static final String[] GROUPS = {"adult", "elder", "children"}, NAMES = {"成人", "老人", "儿童"};

    /** Orders, newest first: bean.Order fields plus userId, phone, btype. */
    static class State {
        final List<JSONObject> orders = new ArrayList<>();
    }

    static void register(Routes r) {
        r.api(HttpConstant.ORDER_ADD, OrderApi::add);
        r.api(HttpConstant.ORDER_LIST, OrderApi::list);
        r.api(HttpConstant.ORDER_DETAIL, OrderApi::detail);
        r.api(HttpConstant.ORDER_REFUND, OrderApi::refund);
        r.api(HttpConstant.COUPON_SHOP_LIST, OrderApi::couponShops);
    }

    /** Data: {orderId, data: the WeChat XML (payWay 1), the Alipay string (2), or ""}. */
    static Object add(Call c) {
        JSONObject user = c.requireUser();
        int payWay = c.needInt("payWay");
        JSONObject order;
        if (c.data().containsKey("orderId")) {
            order = order(c, c.needLong("orderId"));
            if (order.getIntValue("status") != UNPAID || (payWay != 1 && payWay != 2)) {
                throw new ApiError(CANNOT_PAY);
            }
            order.put("payWay", payWay);
        } else {
            order = create(c, user, payWay);
        }
        JSONObject data = new JSONObject(true);
        data.put("orderId", order.getLongValue("id"));
        data.put("data", payWay == 1 ? weiXinOrder(order) : payWay == 2 ? aliPayOrder(order) : "");
        return data;
    }

    private static JSONObject create(Call c, JSONObject user, int payWay) {
        Store s = c.store();
        JSONObject meal = byId(s.seedArray("meals"), c.needLong("mealId"), "套餐");
        if (meal.getIntValue("status") != 1) {
            throw new ApiError(MEAL_CLOSED);
        }
        JSONObject shop = byId(s.seedArray("shops"), c.needLong("shopId"), "门店");
        String phone = c.needString("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BAD_PHONE);
        }
        Date time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd H:mm:ss").parse(c.needString("reserveTime"));
        } catch (ParseException e) {
            throw new ApiError(BAD_TIME);
        }
        long now = System.currentTimeMillis();
        if (time.getTime() < now) {
            throw new ApiError(BAD_TIME);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        String slot = day == Calendar.SATURDAY || day == Calendar.SUNDAY || isHoliday(s, time) ? "Holiday"
                : cal.get(Calendar.HOUR_OF_DAY) < 15 ? "Noon" : "Night";
        int[] num = {c.needInt("reserveNum"), c.needInt("reserveElderNum"), c.needInt("reserverChildrenNum")};
        int[] price = new int[3];
        int persons = 0, subtotal = 0;
        for (int i = 0; i < 3; i++) {
            int min = meal.getIntValue(GROUPS[i] + "NumMin"), max = meal.getIntValue(GROUPS[i] + "NumMax");
            if (num[i] < min || num[i] > max) {
                throw new ApiError(HEAD_RANGE, NAMES[i], min, max);
            }
            price[i] = meal.getIntValue(GROUPS[i] + slot + "Price");
            persons += num[i];
            subtotal += num[i] * price[i];
        }
        if (persons < meal.getIntValue("numMin")) {
            throw new ApiError(TOO_FEW, meal.getIntValue("numMin"));
        }
        int theme = meal.getIntValue("themeId"), btype = c.data().getIntValue("btype");
        if (theme == 1 && (btype < 1 || btype > 3 || num[btype - 1] == 0)) {
            throw new ApiError(CHOOSE, "寿星");
        }
        int themeOff = theme == 1 ? price[btype - 1] : theme == 3 ? price[0] : theme == 4 ? price[1] : 0;
        int amount = subtotal - themeOff;

        WelfareApi.State welfare = s.area(WelfareApi.State.class);
        long couponId = c.data().getLongValue("couponId");
        JSONObject userCoupon = null;
        int couponOff = 0;
        if (couponId != 0) {
            for (JSONObject uc : welfare.userCoupons) {
                if (uc.getLongValue("id") == couponId && uc.getLongValue("userId") == user.getLongValue("id")) {
                    userCoupon = uc;
                }
            }
            JSONObject def = userCoupon == null ? null : welfare.couponDefs.get(userCoupon.getLongValue("couponId"));
            couponOff = def == null || meal.getIntValue("isUseCoupon") != 1
                    || userCoupon.getIntValue("status") != WelfareApi.COUPON_UNUSED
                    || now < userCoupon.getLongValue("startTime") || now > userCoupon.getLongValue("endTime")
                    || !forMeal(def.getString("mealId"), meal.getLongValue("id")) ? -1 : couponOff(def, num, price, amount);
            if (couponOff < 0) {
                throw new ApiError(BAD_COUPON);
            }
        }
        int useScore = c.data().getIntValue("useScore");
        int cap = meal.getIntValue("isUseScore") != 1 ? 0
                : Math.min((amount - couponOff) * meal.getIntValue("useScorePercent") / 1000, user.getIntValue("integral"));
        if (useScore < 0 || useScore > cap) {
            throw new ApiError(SCORE_CAP, cap);
        }
        int total = amount - couponOff - useScore * 10;
        if (payWay == 0 && total > 0) {
            throw new ApiError(NOT_COVERED, String.format("%.2f", total / 100.0));
        }

        if (userCoupon != null) {
            userCoupon.put("status", 2);
        }
        if (useScore > 0) {
            user.put("integral", user.getIntValue("integral") - useScore);
            user.put("intergralUseCount", user.getIntValue("intergralUseCount") + useScore);
            welfare.addDetail(s, user.getLongValue("id"), "订单", "抵扣" + meal.getString("name"), -useScore, now);
        }
        JSONObject o = new JSONObject(true);
        o.put("id", s.nextId("order"));
        o.put("userId", user.getLongValue("id"));
        o.put("payWay", payWay);
        o.put("useScore", useScore);
        o.put("useBlance", 0);
        o.put("shopId", shop.getLongValue("id"));
        o.put("themeId", theme);
        o.put("mealId", meal.getLongValue("id"));
        o.put("bigMealId", meal.getLongValue("bigMealId"));
        o.put("primeCost", subtotal);
        o.put("discount", themeOff);
        o.put("couponId", couponId);
        o.put("couponPrice", couponOff);
        o.put("actualAmount", Math.max(total, 0));
        o.put("adultPrice", price[0]);
        o.put("elderPrice", price[1]);
        o.put("childrenPrice", price[2]);
        o.put("reserveNum", num[0]);
        o.put("reserveElderNum", num[1]);
        o.put("reserverChildrenNum", num[2]);
        o.put("reserveTime", c.needString("reserveTime"));
        o.put("status", payWay == 0 ? PAID : UNPAID);
        o.put("validateCode", payWay == 0 ? String.format("%08d", ThreadLocalRandom.current().nextInt(100000000)) : "");
        o.put("validateTime", 0);
        o.put("createTime", now);
        o.put("finishTime", payWay == 0 ? now : 0);
        o.put("thridOrderId", "");
        o.put("message", "");
        o.put("mealName", meal.getString("name"));
        o.put("mealImg", meal.getString("img"));
        o.put("shopName", shop.getString("name"));
        o.put("shopImg", shop.getString("img"));
        o.put("shopPhone", shop.getString("tel"));
        o.put("shopAddress", shop.getString("address"));
        o.put("phone", phone);
        o.put("btype", btype);
        s.area(State.class).orders.add(0, o);
        return o;
    }

    /** What a usable coupon takes off, or -1 when it does not fit the order (CouponListActivity's rules). */
    private static int couponOff(JSONObject def, int[] num, int[] price, int amount) {
        int persons = num[0] + num[1] + num[2], btype = def.getIntValue("btype"), discount = def.getIntValue("discount");
        if (def.getIntValue("type") == 1) {
            return amount >= def.getIntValue("useLimit") ? discount : -1;
        }
        if (def.getIntValue("type") != 2 || persons < def.getIntValue("useLimit")) {
            return -1;
        }
        if (btype >= 1 && btype <= 3) {
            return num[btype - 1] > 0 ? price[btype - 1] : -1;
        }
        if (btype != 4 || discount > persons) {
            return -1;
        }
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            all.addAll(Collections.nCopies(num[i], price[i]));
        }
        all.sort(Collections.reverseOrder());
        int off = 0;
        for (int i = 0; i < discount; i++) {
            off += all.get(i);
        }
        return off;
    }

    private static boolean forMeal(String mealIds, long mealId) {
        if (mealIds == null || mealIds.trim().isEmpty()) {
            return true;
        }
        for (String id : mealIds.split(",")) {
            if (id.trim().equals(String.valueOf(mealId))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHoliday(Store s, Date time) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(time);
        for (Object o : s.seedArray("holidays")) {
            JSONObject h = (JSONObject) o;
            if (day.equals(h.getString("day")) && h.getIntValue("status") != 1) {
                return true;
            }
        }
        return false;
    }

    /** {pageNo (from 1), pageSize}: the caller's orders, newest first. */
    static Object list(Call c) {
        long userId = c.userId();
        int pageSize = c.data().getIntValue("pageSize") > 0 ? c.data().getIntValue("pageSize") : 10;
        int from = (Math.max(c.data().getIntValue("pageNo"), 1) - 1) * pageSize;
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : c.store().area(State.class).orders) {
            if (o.getLongValue("userId") == userId) {
                mine.add(o);
            }
        }
        return new JSONArray(new ArrayList<Object>(mine.subList(Math.min(from, mine.size()), Math.min(from + pageSize, mine.size()))));
    }

    /** {orderId, payWay}: the caller's order. */
    static Object detail(Call c) {
        return order(c, c.needLong("orderId"));
    }

    /** {orderId}: a paid order goes to refunding (4). */
    static Object refund(Call c) {
        JSONObject order = order(c, c.needLong("orderId"));
        if (order.getIntValue("status") != PAID) {
            throw new ApiError(CANNOT_REFUND);
        }
        order.put("status", REFUNDING);
        return null;
    }

    /** {couponId} (a coupon definition): the shops where it can be used. */
    static Object couponShops(Call c) {
        JSONObject def = c.store().area(WelfareApi.State.class).couponDefs.get(c.needLong("couponId"));
        if (def == null) {
            throw new ApiError(ApiError.NOT_FOUND, "优惠券");
        }
        JSONArray shops = new JSONArray();
        for (Object o : c.store().seedArray("shops")) {
            long shopId = def.getLongValue("shopId");
            if (shopId == 0 || shopId == ((JSONObject) o).getLongValue("id")) {
                shops.add(o);
            }
        }
        return shops;
    }

    private static JSONObject order(Call c, long id) {
        long userId = c.userId();
        for (JSONObject o : c.store().area(State.class).orders) {
            if (o.getLongValue("id") == id && o.getLongValue("userId") == userId) {
                return o;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单");
    }

    private static JSONObject byId(JSONArray list, long id, String what) {
        for (Object o : list) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, what);
    }

    /** WeChat's unified-order answer as the app reads it: one-level XML, signed with the merchant key. */
    private static String weiXinOrder(JSONObject o) {
        // The prepay id here is "wx" plus the order id; WeChat issues the real prepay id from its
        // unified-order API, which nothing here calls.
        String fields = "appid=" + WX_APP_ID + "&noncestr=" + Long.toHexString(ThreadLocalRandom.current().nextLong())
                + "&package=Sign=WXPay&partnerid=" + MERCHANT + "&prepayid=wx" + o.getLongValue("id")
                + "&timestamp=" + System.currentTimeMillis() / 1000;
        StringBuilder xml = new StringBuilder("<xml>");
        for (String kv : (fields + "&sign=" + sign(fields)).split("&")) {
            String[] p = kv.split("=", 2);
            xml.append('<').append(p[0]).append('>').append(p[1]).append("</").append(p[0]).append('>');
        }
        return xml.append("</xml>").toString();
    }

    /** Alipay's order-info string for PayTask.pay. */
    private static String aliPayOrder(JSONObject o) {
        String info = "partner=\"" + MERCHANT + "\"&out_trade_no=\"" + o.getLongValue("id") + "\"&subject=\""
                + o.getString("mealName") + "\"&total_fee=\"" + String.format("%.2f", o.getIntValue("actualAmount") / 100.0)
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        return info + "&sign=\"" + sign(info) + "\"&sign_type=\"MD5\"";
    }

    private static String sign(String s) {
        try {
            // The digest uses MERCHANT as the key and is printed as lowercase hex. A WeChat Pay
            // MD5 signature uses the merchant's own API key and is upper-cased, so WeChat would
            // not accept this sign.
            byte[] md5 = MessageDigest.getInstance("MD5").digest((s + "&key=" + MERCHANT).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
