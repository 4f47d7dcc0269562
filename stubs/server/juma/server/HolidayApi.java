package juma.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.HttpConstant;

/**
 * Public holidays and the weekend days made working days, from the seed section "holidays"
 * ([{day:"yyyy-MM-dd", name, status}], status 1 = working day, 2 = holiday). HOLIDAY_LIST {year}
 * gives the days of that year and later, each with id yyyyMMdd (the app's database key).
 */
public class HolidayApi {

    static void register(Routes r) {
        r.api(HttpConstant.HOLIDAY_LIST, HolidayApi::list);
    }

    static Object list(Call c) {
        int year = c.data().containsKey("year") ? c.needInt("year") : 0;
        JSONArray result = new JSONArray();
        for (Object o : c.store().seedArray("holidays")) {
            JSONObject h = (JSONObject) o;
            String day = h.getString("day");
            if (Integer.parseInt(day.substring(0, 4)) >= year) {
                h.put("id", Long.parseLong(day.replace("-", "")));
                result.add(h);
            }
        }
        return result;
    }
}
