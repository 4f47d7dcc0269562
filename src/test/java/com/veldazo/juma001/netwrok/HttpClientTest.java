/*
 * Drives HttpClient requests against the test server under Robolectric and checks each way a reply
 * comes back: success data handed to the handler, an error code routed to a registered filter
 * handler, any other error code shown in a dialog, and a failed request reaching onFailure. Before
 * each test a freshly set-up Activity is pushed onto ActivityManager. After each test that
 * Activity is removed and the app token is cleared, so no screen or token carries over to the next
 * test. Replies arrive asynchronously, so each test stores what it gets in an AtomicReference and
 * polls with TestServer.await before asserting.
 */
package com.veldazo.juma001.netwrok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.statistics.EventConstants;
import com.veldazo.juma001.ui.base.ActivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * The screen pushed for the current test; closeScreen removes this same instance.
     */
    private Activity activity;

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Before
    public void openScreen() {
        // setup() takes the activity through create, start and resume, so a live screen is what
        // gets pushed.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.pushActivity(activity);
    }

    @After
    public void closeScreen() {
        ActivityManager.removeActivity(activity);
        // Resetting the token after every test means the next test starts with no token set.
        Constants.setAppToken(null);
    }

    /** The token from login brings back the same user, and the device-bind event reaches the server. */
    @Test
    public void userInfoRoundTripThroughTheCodec() {
        // Logs in on the server first. The id from its reply is what the request's reply,
        // DataCenter and the bind event are all matched against.
        long id = TestServer.login("wx-roundtrip").getJSONObject("user").getLongValue("id");
        final AtomicReference<JSONObject> reply = new AtomicReference<>();
        HttpClient.getInstance().request(HttpConstant.GET_USER_INFO, new HttpResultHandler() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject data = JSON.parseObject(obj.toString());
                // The parsed user is registered with DataCenter inside the callback, which is what
                // the assertion on DataCenter.getInstance().getUser() checks.
                DataCenter.getInstance().registerProxy(JSON.parseObject(data.getString("user"), User.class));
                reply.set(data);
            }
        });
        // Waits for both the reply and the server's record of the bind event, because the two can
        // arrive at different times.
        TestServer.await(() -> reply.get() != null && bindEventOf(id) != null);

        assertEquals(id, reply.get().getJSONObject("user").getLongValue("id"));
        assertEquals(id, DataCenter.getInstance().getUser().getId());
        assertEquals("android", bindEventOf(id).getJSONObject("params").getString("os"));
    }

    /** A registered filter code runs its handler with the remaining items of m. */
    @Test
    public void filteredErrorCodeRunsItsHandler() {
        final AtomicReference<Object> args = new AtomicReference<>();
        // Code 11 is registered before the request so that an error carrying it is handed to this
        // handler. The finally block unregisters it, even if the test fails, so later tests get
        // the usual handling.
        ErrorMsgHandler.registerFliterCode(11, new HttpResultHandler() {
            @Override
            public void onSuccess(Object obj) {
                args.set(obj);
            }
        });
        try {
            JSONObject params = new JSONObject();
            params.put("pid", 1);
            params.put("params", "13800000000");
            // With pid 1 the login is expected to be refused, so reaching onSuccess fails the
            // test.
            HttpClient.getInstance().request(HttpConstant.LOGIN, new HttpResultHandler(params, false) {
                @Override
                public void onSuccess(Object obj) {
                    throw new AssertionError("login with pid 1 must fail");
                }
            });
            TestServer.await(() -> args.get() != null);
            // For this error the remaining items reach the filter handler as an empty JSONArray.
            assertTrue(((JSONArray) args.get()).isEmpty());
        } finally {
            ErrorMsgHandler.unRegisterFliter(11);
        }
    }

    /** Any other code shows its template text in the error dialog. */
    @Test
    public void otherErrorCodeShowsItsTemplateText() {
        JSONObject params = new JSONObject();
        params.put("pid", 3);
        params.put("params", "");
        // The anonymous handler overrides nothing, so whatever HttpResultHandler does by default
        // on an error is what shows the dialog.
        HttpClient.getInstance().request(HttpConstant.LOGIN, new HttpResultHandler(params, false) {
        });
        // getLatestDialog stays null until a dialog has been shown, so this waits for the error
        // dialog.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("微信授权失败，请重新登录",
                ((TextView) dialog.findViewById(R.id.sweet_alert_content)).getText().toString());
    }

    /** A request the server cannot answer reaches the handler's onFailure. */
    @Test
    public void failedRequestReachesOnFailure() {
        final AtomicReference<Object> failure = new AtomicReference<>();
        // The server has no API at this path, so the request fails and onFailure receives the
        // message checked below.
        HttpClient.getInstance().request("/juma/no_such_api", new HttpResultHandler() {
            @Override
            public void onFailure(int errcode, Object obj) {
                failure.set(obj);
            }
        });
        TestServer.await(() -> failure.get() != null);
        assertEquals("聚吗出现异常！请重新来过～～", failure.get());
    }

    /**
     * Scans every stored event for a device-bind event with this uid and returns the first match,
     * or null. Because it is polled from await, null here means the event has not arrived yet.
     */
    private static JSONObject bindEventOf(long uid) {
        for (JSONObject e : TestServer.store().events) {
            if (EventConstants.DATA_EVENT_TYPE.DEVICE_BINDE_USER_EVENT.name().equals(e.getString("type"))
                    && e.getLongValue("uid") == uid) {
                return e;
            }
        }
        return null;
    }
}
