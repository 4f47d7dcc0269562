/*
 * Runs Robolectric tests on the app's start-up. They cover the database tables and the holiday
 * list fetched from the test server, and the answer to a request sent with an expired token, both
 * with and without a screen open. They also cover the toasts shown when the network is lost and
 * regained, and the upgrade of a version 8 database. The test server starts once for the class,
 * and because network answers arrive asynchronously the tests poll TestServer.await until their
 * condition holds.
 */
package com.veldazo.juma001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.veldazo.juma001.bean.DBDaoHelper;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.HolidayCache;
import com.veldazo.juma001.bean.JuMaOpenHelper;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.bean.db.DaoMaster;
import com.veldazo.juma001.bean.db.DaoSession;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.activitys.LoginActivity;
import com.veldazo.juma001.ui.base.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** Issue 6: the Application's start-up, the login request and screen, and the app-wide handlers. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void startCreatesTablesAndStoresServerHolidays() {
        // Robolectric has already created the Application when the test begins, so its start-up
        // has made the database by now.
        DaoSession session = DBDaoHelper.getInstance().getDaoSession();
        List<String> tables = new ArrayList<>();
        // sqlite_master lists every table in the database.
        Cursor cursor = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        // containsAll allows extra tables, and on failure the message prints the tables actually
        // found.
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("USER", "BIGMEAL", "BANNER", "HOLIDAY")));

        // JuMaMain.onCreate asked the server for the holidays; the answer lands in the database
        TestServer.await(() -> session.getHolidayDao().count() > 0);
        // The DataCenter cache answers from the rows that came from the server.
        HolidayCache holidays = DataCenter.getInstance().getHoliday();
        assertTrue(holidays.isHoliday("2024-02-10"));
        assertFalse(holidays.isHoliday("2024-02-04"));   // 补班: status 1 is a working day

        // the next start reads them back from the database
        HolidayCache fromDb = new HolidayCache();
        // fromDb is a fresh cache filled only by loadDataFromDB, so its answer can come only from
        // stored rows.
        DataCenter.getInstance().registerProxy(fromDb);
        fromDb.loadDataFromDB();
        assertEquals("春节", fromDb.getHolidayName("2024-02-10"));
    }

    @Test
    public void code9AnswerShowsToastAndOpensLogin() {
        // The request below is sent with this token.
        Constants.setAppToken("expired-token");
        // An open LoginActivity gives the handler a screen, and the test then reads the next
        // activity started from it.
        LoginActivity top = Robolectric.setupActivity(LoginActivity.class);
        HttpClient.getInstance().request(HttpConstant.INTEGRAL_DETAIL, new HttpResultHandler(false) {
        });
        // The answer comes back asynchronously, so the test waits for the toast before it checks
        // anything.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("登录账号异常，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void code9AnswerWithNoScreenOpenIsNoFailure() {
        Constants.setAppToken("expired-token");
        // Closes every tracked screen so that the answer arrives with none open.
        ActivityManager.destroyAllActivities();
        // One-element arrays let the anonymous handler pass results out, since it can capture only
        // effectively final locals.
        Object[] failure = new Object[1];
        boolean[] answered = new boolean[1];
        HttpClient.getInstance().request(HttpConstant.INTEGRAL_DETAIL, new HttpResultHandler(false) {
            @Override
            public void stopLoading() {
                // The test takes a call to stopLoading as the sign that the answer has been
                // handled.
                answered[0] = true;
            }

            @Override
            public void onFailure(int errcode, Object obj) {
                failure[0] = obj;
            }
        });
        TestServer.await(() -> answered[0]);
        assertNull(failure[0]);   // the code 9 handler takes the answer, as with a screen open
    }

    @Test
    public void lostNetworkShowsToast() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Mobile and wifi are both marked disconnected before the broadcast.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED);
        NetworkInfo wifiOff = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOff);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued main-looper work, so the receiver handles the broadcast and posts its
        // toast before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接断开，请检查网络", ShadowToast.getTextOfLatestToast());

        // back on wifi: the other toast, and the flag HttpClient checks is set again
        NetworkInfo wifiOn = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Only wifi comes back; mobile stays disconnected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOn);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络已连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradeFromVersion8KeepsTheStoredUser() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db"), null);
        // A hand-built table with only the id and nickname columns, holding one row with id 7.
        old.execSQL("CREATE TABLE \"USER\" (\"_id\" INTEGER PRIMARY KEY, \"NIKE_NAME\" TEXT)");
        old.execSQL("INSERT INTO \"USER\" VALUES (?, ?)", new Object[]{7L, "老用户"});
        // Version 8 is below the version 9 the assertion below expects, so getWritableDatabase
        // runs the upgrade.
        old.setVersion(8);
        old.close();

        JuMaOpenHelper helper = new JuMaOpenHelper(app, "old.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        User user = new DaoMaster(db).newSession().getUserDao().load(7L);
        assertEquals("老用户", user.getNikeName());
        // The column behind getIsBindWx is absent from the old table, and the upgraded row reads
        // 0.
        assertEquals(0, user.getIsBindWx());
        assertEquals(9, db.getVersion());
        // Closes the helper so the database file is released.
        helper.close();
    }
}
