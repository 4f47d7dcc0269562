package com.veldazo.juma001.welfare;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DBDaoHelper;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.JuMaOpenHelper;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.bean.db.DaoMaster;
import com.veldazo.juma001.imagecache.ImageCache;

import org.robolectric.RuntimeEnvironment;

/**
 * Welfare tests' common start: the server stand-in, the app's database and image cache, and a
 * logged-in user cached in DataCenter the way the start screen caches it.
 */
final class WelfareTestSupport {

    private WelfareTestSupport() {
    }

    /** Logs a WeChat user in, gives it the points on the server, and caches it in the app. */
    static User loginUser(String wxCode, int integral) {
        Application app = RuntimeEnvironment.getApplication();
        ImageCache.initContext(app);
        // The DAO helpers are bound to this database before any activity is built, so screens that
        // read the database find it ready.
        SQLiteDatabase db = new JuMaOpenHelper(app, "juma.db", null).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DBDaoHelper.getInstance().setDaoMaster(daoMaster);
        DBDaoHelper.setDaoSession(daoMaster.newSession());

        TestServer.start();
        JSONObject data = TestServer.login(wxCode);
        long id = data.getJSONObject("user").getLongValue("id");
        // The login reply was taken before the points were set, so the parsed user below has its
        // integral set again by hand.
        TestServer.store().user(id).put("integral", integral);

        User user = JSON.parseObject(data.getString("user"), User.class);
        user.setIntegral(integral);
        DataCenter.getInstance().registerProxy(user);
        return user;
    }

    /** An API call with the logged-in user's token; fails unless the server says s=1. */
    static JSONObject post(String path, JSONObject params) {
        JSONObject reply = TestServer.post(path, params);
        // Any reply other than s=1 fails the test and puts the whole reply in the message.
        if (reply.getIntValue("s") != 1) {
            throw new AssertionError(path + " failed: " + reply);
        }
        return reply;
    }
}
