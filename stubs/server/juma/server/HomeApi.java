package juma.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.HttpConstant;

import java.util.Comparator;

/**
 * Home: the banners (HOME_BANNER), the big meals (HOME_MEAL_LIST, open ones first, then by
 * orderby), the theme cards (HOME_THEME_LIST), the shops of a big meal (GET_SHOP_LIST), and the
 * data of the meal page web/home/meal.html ({@link #MEAL_DATA}: the big meal's meal, its shops and
 * the chosen shop, the first one when none or another is asked for). All from seed_home.json.
 */
public class HomeApi {

    /** What web/home/meal.html reads: ?bigMealId=&amp;shopId= gives {meal, shops, shop}. */
    public static final String MEAL_DATA = "/home/meal-data";

    static void register(Routes r) {
        r.api(HttpConstant.HOME_BANNER, c -> c.store().seedArray("banners"));
        r.api(HttpConstant.HOME_THEME_LIST, c -> c.store().seedArray("themes"));
        r.api(HttpConstant.HOME_MEAL_LIST, HomeApi::bigMeals);
        r.api(HttpConstant.GET_SHOP_LIST, c -> shops(c.store(), c.needLong("bigMealId")));
        r.get(MEAL_DATA, HomeApi::mealData);
    }

    static Object bigMeals(Call c) {
        JSONArray list = c.store().seedArray("bigMeals");
        list.sort(Comparator.comparingInt((Object o) -> ((JSONObject) o).getIntValue("status"))
                .thenComparingInt(o -> ((JSONObject) o).getIntValue("orderby")).reversed());
        return list;
    }

    /** The shops serving a big meal. */
    static JSONArray shops(Store s, long bigMealId) {
        JSONArray list = new JSONArray();
        for (Object o : s.seedArray("shops")) {
            if (((JSONObject) o).getJSONArray("bigMealIds").contains((int) bigMealId)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The meal sold on a big meal's page, or null. */
    static JSONObject meal(Store s, long bigMealId) {
        for (Object o : s.seedArray("meals")) {
            if (((JSONObject) o).getLongValue("bigMealId") == bigMealId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static Object mealData(Call c) {
        long bigMealId = Long.parseLong(c.query("bigMealId"));
        JSONObject meal = meal(c.store(), bigMealId);
        if (meal == null) {
            throw new ApiError(ApiError.NOT_FOUND);
        }
        JSONArray shops = shops(c.store(), bigMealId);
        JSONObject data = new JSONObject(true);
        data.put("meal", meal);
        data.put("shops", shops);
        data.put("shop", shops.isEmpty() ? null : shops.get(0));
        for (Object o : shops) {
            if (String.valueOf(((JSONObject) o).getLongValue("id")).equals(c.query("shopId"))) {
                data.put("shop", o);
            }
        }
        return data;
    }
}
