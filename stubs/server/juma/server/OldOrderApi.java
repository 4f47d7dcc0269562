package juma.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.util.ApiUrls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The older version's ordering (activity/FindMore, Reserve, Pay, Coupons, OrderInfo): categories
 * ("objects", listed by moreid) with their meals and shops from seed_oldorder.json, the users'
 * tickets, and the parties in {@link OldApi.State#parties}. Same conventions as {@link OldApi}.
 *
 * <p>addparty makes a party waiting for payment (flag 0) and answers the WeChat-style prepay xml;
 * reserveparty type 1 makes one paid at the shop (flag 2), type 2 changes the sponsor's party
 * (people, date, amount); both answer the order number, "" when refused. A ticket given with an
 * order must be the sponsor's and usable (status 1); it is frozen (6) while the party stands and
 * usable again when the party is cancelled (flag 5). A pay log is kept and adds a seat-fee log to
 * its party, but does not mark it paid: the client's word is no payment.
 */
public class OldOrderApi {

    static final String WAITING = "0";
    static final String TO_EAT = "2";
    static final String CANCELLED = "5";
    static final int TICKET_USABLE = 1;
    static final int TICKET_FROZEN = 6;

    static void register(Routes r) {
        r.get("/JumaServer/getmoreobject.do", OldOrderApi::moreObjects);
        r.get("/AppServer/getobjectandshop.do", OldOrderApi::shopsAndMeals);
        r.get("/JumaServer/getmyticketlist.do", OldOrderApi::tickets);
        r.get(ApiUrls.PAY_ORDER_URL, OldOrderApi::addParty);
        r.get(ApiUrls.RESERVE_URL, OldOrderApi::reserveParty);
        r.get("/JumaServer/addpaylog", OldOrderApi::addPayLog);
        r.get("/JumaServer/cancelparty", OldOrderApi::cancelParty);
        r.get("/JumaServer/getcouponloglist", OldOrderApi::couponLogs);
    }

    /** The area's state. */
    public static class State {
        final List<JSONObject> objects = new ArrayList<>();
        final List<JSONObject> meals = new ArrayList<>();
        final List<JSONObject> shops = new ArrayList<>();
        /** Tickets: fields of model.TicketDetail, userid = the owner's jmuuid. */
        public final List<JSONObject> tickets = new ArrayList<>();
        /** Pay logs as the client sent them. */
        public final List<JSONObject> payLogs = new ArrayList<>();
        /** Seat-fee logs: fields of model.CouponLog. */
        public final List<JSONObject> couponLogs = new ArrayList<>();

        State(Store s) {
            add(objects, s.seedArray("oldObjects"));
            add(meals, s.seedArray("oldMeals"));
            add(shops, s.seedArray("oldShops"));
        }

        private static void add(List<JSONObject> to, JSONArray from) {
            for (Object o : from) {
                to.add((JSONObject) o);
            }
        }
    }

    static State state(Call c) {
        return c.store().area(State.class);
    }

    /** getmoreobject.do?id=: the objects of that "more" list. */
    static Object moreObjects(Call c) {
        JSONObject r = new JSONObject(true);
        r.put("moreObject", all(state(c).objects, "moreid", OldApi.param(c, "id")));
        return r;
    }

    /** getobjectandshop.do?objectid= (the object's type): its meals, title and shops. */
    static Object shopsAndMeals(Call c) {
        String objectId = OldApi.param(c, "objectid");
        JSONObject object = find(state(c).objects, "type", objectId);
        JSONObject r = new JSONObject(true);
        r.put("mealList", all(state(c).meals, "objectid", objectId));
        r.put("objectinfo", object == null ? null : object.getString("title"));
        r.put("shoplist", all(state(c).shops, "objectid", objectId));
        return r;
    }

    /** getmyticketlist.do?uuid=: the user's tickets. */
    static Object tickets(Call c) {
        JSONObject r = new JSONObject(true);
        r.put("systemtime", System.currentTimeMillis());
        r.put("ticketDetailList", all(state(c).tickets, "userid", OldApi.param(c, "uuid")));
        return r;
    }

    /** addparty (form of ReserveInfo fields): a party waiting for payment; respString the prepay xml. */
    static Object addParty(Call c) {
        JSONObject p = newParty(c, WAITING);
        if (p == null) {
            return respString("");
        }
        String orderId = p.getString("orderid");
        String xml = "<xml><out_trade_no>" + orderId + "</out_trade_no><prepay_id>wx" + orderId
                + "</prepay_id><total_fee>" + p.getIntValue("amount") + "</total_fee></xml>";
        p.put("wxprepayinfo", xml);
        return respString(xml);
    }

    /** reserveparty: type 1 a party paid at the shop, type 2 (with orderid) changes one. */
    static Object reserveParty(Call c) {
        if (!"2".equals(OldApi.param(c, "type"))) {
            JSONObject p = newParty(c, TO_EAT);
            return respString(p == null ? "" : p.getString("orderid"));
        }
        JSONObject p = party(c, "sponsorid", "orderid");
        int persons = OldArticleApi.parseInt(OldApi.param(c, "prepersonnum"), 0);
        Long day = day(OldApi.param(c, "preeattime"));
        if (p == null || CANCELLED.equals(p.getString("flag")) || persons <= 0 || day == null) {
            return respString("");
        }
        p.put("prepersonnum", persons);
        p.put("preeattime", day);
        p.put("amount", OldArticleApi.parseInt(OldApi.param(c, "amount"), 0));
        p.put("description", OldApi.param(c, "description"));
        return respString(p.getString("orderid"));
    }

    /** addpaylog (form: out_trade_no, jmuuid, couponnum, coupon, costprice, amount, …): party and its logs. */
    static Object addPayLog(Call c) {
        JSONObject p = party(c, "jmuuid", "out_trade_no");
        if (p == null) {
            return OldArticleApi.refused("no such order");
        }
        JSONObject pay = new JSONObject(true);
        for (String key : new String[] {"out_trade_no", "jmuuid", "total_fee", "result_code", "pay_type", "openid"}) {
            pay.put(key, OldApi.param(c, key));
        }
        state(c).payLogs.add(pay);
        long id = c.store().nextId("oldcouponlog");
        JSONObject log = new JSONObject(true);
        log.put("id", id);
        log.put("couponid", String.valueOf(id));
        log.put("orderid", p.getString("orderid"));
        log.put("typeflag", 1);
        for (String key : new String[] {"couponnum", "amount", "coupon", "costprice"}) {
            log.put(key, OldArticleApi.parseInt(OldApi.param(c, key), 0));
        }
        log.put("createtime", System.currentTimeMillis());
        state(c).couponLogs.add(log);
        return partyAndLogs(c, p);
    }

    /** cancelparty?jmuuid=&orderid=: respInt 1 when the sponsor's standing party is cancelled. */
    static Object cancelParty(Call c) {
        JSONObject p = party(c, "jmuuid", "orderid");
        boolean ok = p != null && !CANCELLED.equals(p.getString("flag"));
        if (ok) {
            p.put("flag", CANCELLED);
            JSONObject ticket = find(state(c).tickets, "ticketid", p.getString("ticketid"));
            if (ticket != null) {
                ticket.put("status", TICKET_USABLE);
            }
        }
        JSONObject r = p == null ? new JSONObject(true) : partyAndLogs(c, p);
        r.put("respInt", ok ? 1 : 0);
        return r;
    }

    /** getcouponloglist?orderid=: the order's seat-fee logs. */
    static Object couponLogs(Call c) {
        JSONObject r = new JSONObject(true);
        r.put("couponloglist", all(state(c).couponLogs, "orderid", OldApi.param(c, "orderid")));
        return r;
    }

    /** A new party of the sponsor from the order form, or null when refused. */
    private static JSONObject newParty(Call c, String flag) {
        State st = state(c);
        JSONObject sponsor = OldApi.userOf(c.store(), OldApi.param(c, "sponsorid"));
        String objectId = OldApi.param(c, "objectid");
        JSONObject shop = find(all(st.shops, "objectid", objectId), "id", OldApi.param(c, "preshopid"));
        int persons = OldArticleApi.parseInt(OldApi.param(c, "prepersonnum"), 0);
        Long day = day(OldApi.param(c, "preeattime"));
        if (sponsor == null || shop == null || persons <= 0 || day == null) {
            return null;
        }
        String sponsorId = sponsor.getString("id");
        JSONObject ticket = null;
        if (OldApi.param(c, "id") != null) {
            ticket = find(st.tickets, "id", OldApi.param(c, "id"));
            if (ticket == null || !sponsorId.equals(ticket.getString("userid"))
                    || ticket.getIntValue("status") != TICKET_USABLE) {
                return null;
            }
            ticket.put("status", TICKET_FROZEN);
        }
        long id = c.store().nextId("oldparty");
        JSONObject p = new JSONObject(true);
        p.put("id", id);
        p.put("orderid", String.format(Locale.ROOT, "JM%08d", id));
        p.put("invisibleorderid", String.format(Locale.ROOT, "IV%08d", id));
        p.put("type", 1);
        p.put("objectid", shop.getIntValue("objectid"));
        p.put("objectTitle", find(st.objects, "type", objectId).getString("title"));
        p.put("preshopid", shop.getIntValue("id"));
        p.put("address", shop.getString("address"));
        p.put("shopimgurl", shop.getString("imageurl"));
        p.put("sponsorid", sponsorId);
        p.put("description", OldApi.param(c, "description"));
        p.put("prepersonnum", persons);
        p.put("preeattime", day);
        for (String key : new String[] {"amount", "costprice", "coupon"}) {
            p.put(key, OldArticleApi.parseInt(OldApi.param(c, key), 0));
        }
        p.put("ticketid", ticket == null ? null : ticket.getString("ticketid"));
        p.put("flag", flag);
        p.put("createtime", System.currentTimeMillis());
        OldApi.state(c).parties.add(p);
        return p;
    }

    /** The party whose orderid is the orderParam, if its sponsor is the userParam. */
    private static JSONObject party(Call c, String userParam, String orderParam) {
        JSONObject p = find(OldApi.state(c).parties, "orderid", OldApi.param(c, orderParam));
        return p != null && p.getString("sponsorid").equals(OldApi.param(c, userParam)) ? p : null;
    }

    private static JSONObject partyAndLogs(Call c, JSONObject p) {
        JSONObject r = new JSONObject(true);
        r.put("couponloglist", all(state(c).couponLogs, "orderid", p.getString("orderid")));
        r.put("party", p);
        return r;
    }

    private static List<JSONObject> all(List<JSONObject> records, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : records) {
            if (value != null && value.equals(o.getString(key))) {
                found.add(o);
            }
        }
        return found;
    }

    private static JSONObject find(List<JSONObject> records, String key, String value) {
        List<JSONObject> found = all(records, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A yyyy-MM-dd day as its first millisecond, or null. */
    private static Long day(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            return text == null ? null : format.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static JSONObject respString(String value) {
        JSONObject r = new JSONObject(true);
        r.put("respString", value);
        return r;
    }
}
