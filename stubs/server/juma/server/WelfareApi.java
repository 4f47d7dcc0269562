package juma.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.HttpConstant;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Welfare: the user's coupons (COUPON_GET) and awards (AWARD_GET), and the points mall: its page
 * (web/welfare/mall.html with the seed goods filled in), exchanging goods for points
 * (INTEGRAL_EXCHANGE), the exchange records and the points detail.
 *
 * <p>Exchanging a coupon (goods type 3) gives the user a coupon of the seed definition; a gift
 * (type 1 or 2) gives an award whose code is the record's code. Points are the user record's
 * {@code integral}; what is spent is added to {@code intergralUseCount}.
 */
public class WelfareApi {

    /** The mall page the app's MailActivity loads from the web server. */
    public static final String MALL_PAGE = "/welfare/mall.html";

    /** Not enough points; args: needed, held. */
    public static final int NOT_ENOUGH_INTEGRAL = 301;
    /** Goods sold out; arg: the goods' name. */
    public static final int SOLD_OUT = 302;

    /** UserCoupon.status: usable, used, void, expired (2, 3, 4 are shown as invalid). */
    static final int COUPON_UNUSED = 1;
    static final int COUPON_EXPIRED = 4;
    /** UserGift.status: not redeemed, redeemed, not yet redeemable, expired. */
    static final int GIFT_NEW = 0;
    static final int GIFT_NOT_YET = 2;
    static final int GIFT_EXPIRED = 3;
    /** IntegralExchange.isGift: physical gift not fetched yet; not a physical gift. */
    static final int RECORD_GIFT_NOT_FETCHED = 0;
    static final int RECORD_NO_GIFT = 2;

    static final long DAY = 24L * 60 * 60 * 1000;

    static void register(Routes r) {
        r.api(HttpConstant.COUPON_GET, WelfareApi::coupons);
        r.api(HttpConstant.AWARD_GET, WelfareApi::awards);
        r.api(HttpConstant.INTEGRAL_EXCHANGE, WelfareApi::exchange);
        r.api(HttpConstant.INTEGRAL_EXCHANGE_RECORDS, WelfareApi::records);
        r.api(HttpConstant.INTEGRAL_DETAIL, WelfareApi::detail);
        r.get(MALL_PAGE, WelfareApi::mallPage);
    }

    /** The area's state: seed goods and coupon definitions, and what users got and spent. */
    static class State {
        final List<JSONObject> goods = new ArrayList<>();
        final Map<Long, JSONObject> couponDefs = new LinkedHashMap<>();
        /** {id, userId, couponId, status, comeFrom, bindTime, startTime, endTime} */
        final List<JSONObject> userCoupons = new ArrayList<>();
        /** {id, userId, img, name, desc, code, status, startTime, endTime} */
        final List<JSONObject> userGifts = new ArrayList<>();
        /** {id, userId, goodsId, gname, code, gimg, startTime, isGift} */
        final List<JSONObject> exchanges = new ArrayList<>();
        /** {id, userId, from, desc, change, createTime} */
        final List<JSONObject> details = new ArrayList<>();

        State(Store s) {
            for (Object o : s.seedArray("goods")) {
                goods.add((JSONObject) o);
            }
            for (Object o : s.seedArray("coupons")) {
                JSONObject c = (JSONObject) o;
                couponDefs.put(c.getLongValue("id"), c);
            }
        }

        /** Records a change of the user's integral, newest first. */
        void addDetail(Store s, long userId, String from, String desc, int change, long now) {
            JSONObject detail = new JSONObject(true);
            detail.put("id", s.nextId("integralDetail"));
            detail.put("userId", userId);
            detail.put("from", from);
            detail.put("desc", desc);
            detail.put("change", change);
            detail.put("createTime", now);
            details.add(0, detail);
        }

        JSONObject goods(long id) {
            for (JSONObject g : goods) {
                if (g.getLongValue("id") == id) {
                    return g;
                }
            }
            return null;
        }
    }

    static State state(Call c) {
        return c.store().area(State.class);
    }

    /** {type:0}: all the user's coupons, each with its definition; past ones show as expired. */
    static Object coupons(Call c) {
        long userId = c.userId();
        State st = state(c);
        long now = System.currentTimeMillis();
        JSONArray list = new JSONArray();
        for (JSONObject uc : st.userCoupons) {
            if (uc.getLongValue("userId") != userId) {
                continue;
            }
            JSONObject out = new JSONObject(true);
            out.putAll(uc);
            if (uc.getIntValue("status") == COUPON_UNUSED && uc.getLongValue("endTime") < now) {
                out.put("status", COUPON_EXPIRED);
            }
            out.put("coupon", couponBean(st.couponDefs.get(uc.getLongValue("couponId"))));
            list.add(out);
        }
        return list;
    }

    /** {type:0}: all the user's awards; status follows their validity. */
    static Object awards(Call c) {
        long userId = c.userId();
        long now = System.currentTimeMillis();
        JSONArray list = new JSONArray();
        for (JSONObject g : state(c).userGifts) {
            if (g.getLongValue("userId") != userId) {
                continue;
            }
            JSONObject out = new JSONObject(true);
            out.putAll(g);
            if (g.getIntValue("status") == GIFT_NEW) {
                if (g.getLongValue("endTime") < now) {
                    out.put("status", GIFT_EXPIRED);
                } else if (g.getLongValue("startTime") > now) {
                    out.put("status", GIFT_NOT_YET);
                }
            }
            list.add(out);
        }
        return list;
    }

    /**
     * {goodsId}: takes the goods' points from the user, gives the coupon or award, writes the
     * exchange record and the points detail. Data: {integral: points left, type, code}.
     */
    static Object exchange(Call c) {
        JSONObject user = c.requireUser();
        long userId = user.getLongValue("id");
        State st = state(c);
        JSONObject goods = st.goods(c.needLong("goodsId"));
        if (goods == null) {
            throw new ApiError(ApiError.NOT_FOUND, "商品");
        }
        int price = goods.getIntValue("integral");
        int held = user.getIntValue("integral");
        if (held < price) {
            throw new ApiError(NOT_ENOUGH_INTEGRAL, price, held);
        }
        if (goods.getIntValue("stock") <= 0) {
            throw new ApiError(SOLD_OUT, goods.getString("name"));
        }
        goods.put("stock", goods.getIntValue("stock") - 1);
        user.put("integral", held - price);
        user.put("intergralUseCount", user.getIntValue("intergralUseCount") + price);

        Store s = c.store();
        long now = System.currentTimeMillis();
        String code = String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
        int type = goods.getIntValue("type");
        if (type == 3) {
            JSONObject def = st.couponDefs.get(goods.getLongValue("couponId"));
            JSONObject uc = new JSONObject(true);
            uc.put("id", s.nextId("userCoupon"));
            uc.put("userId", userId);
            uc.put("couponId", def.getLongValue("id"));
            uc.put("status", COUPON_UNUSED);
            uc.put("comeFrom", def.getIntValue("comeForm"));
            uc.put("bindTime", now);
            uc.put("startTime", now);
            uc.put("endTime", now + def.getIntValue("days") * DAY);
            st.userCoupons.add(uc);
        } else {
            JSONObject gift = new JSONObject(true);
            gift.put("id", s.nextId("userGift"));
            gift.put("userId", userId);
            gift.put("img", goods.getString("img"));
            gift.put("name", goods.getString("name"));
            gift.put("desc", goods.getString("desc"));
            gift.put("code", code);
            gift.put("status", GIFT_NEW);
            gift.put("startTime", now);
            gift.put("endTime", now + goods.getIntValue("validDays") * DAY);
            st.userGifts.add(gift);
        }

        JSONObject record = new JSONObject(true);
        record.put("id", s.nextId("exchange"));
        record.put("userId", userId);
        record.put("goodsId", goods.getLongValue("id"));
        record.put("gname", goods.getString("name"));
        record.put("code", code);
        record.put("gimg", goods.getString("img"));
        record.put("startTime", now);
        record.put("isGift", type == 3 ? RECORD_NO_GIFT : RECORD_GIFT_NOT_FETCHED);
        st.exchanges.add(0, record);

        st.addDetail(s, userId, "积分商城", "兑换" + goods.getString("name"), -price, now);

        JSONObject data = new JSONObject(true);
        data.put("integral", user.getIntValue("integral"));
        data.put("type", type);
        data.put("code", code);
        return data;
    }

    /** The user's exchange records, newest first. */
    static Object records(Call c) {
        return ofUser(state(c).exchanges, c.userId());
    }

    /** The user's points detail, newest first. */
    static Object detail(Call c) {
        return ofUser(state(c).details, c.userId());
    }

    /** The mall page: web/welfare/mall.html with the goods on sale in place of __GOODS__. */
    static Object mallPage(Call c) {
        Reply file = c.store().webFile(MALL_PAGE);
        if (file.status != 200) {
            return file;
        }
        JSONArray goods = new JSONArray();
        for (JSONObject g : state(c).goods) {
            if (g.getIntValue("stock") <= 0) {
                continue;
            }
            JSONObject out = new JSONObject(true);
            out.put("id", g.getLongValue("id"));
            out.put("name", g.getString("name"));
            out.put("desc", g.getString("desc"));
            out.put("img", HttpConstant.JUMA_GRAPHIC_ROOT + g.getString("img"));
            out.put("integral", g.getIntValue("integral"));
            out.put("type", g.getIntValue("type"));
            goods.add(out);
        }
        String html = new String(file.body, StandardCharsets.UTF_8).replace("__GOODS__", goods.toJSONString());
        return Reply.html(html);
    }

    private static JSONArray ofUser(List<JSONObject> all, long userId) {
        JSONArray list = new JSONArray();
        for (JSONObject o : all) {
            if (o.getLongValue("userId") == userId) {
                list.add(o);
            }
        }
        return list;
    }

    /** A coupon definition as the app's bean.Coupon. */
    private static JSONObject couponBean(JSONObject def) {
        JSONObject c = new JSONObject(true);
        for (String k : new String[]{"id", "shopId", "mealId", "name", "desc", "type", "comeForm",
                "useLimit", "discount", "btypeLimit", "btype"}) {
            c.put(k, def.get(k));
        }
        return c;
    }
}
