package com.veldazo.juma001.oldaccount;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import juma.server.AccountApi;
import juma.server.OldApi;
import juma.server.Store;

/**
 * Older account screens' tests: users on the server stand-in, the signed-in user of the older
 * screens, and the text messages the server sent.
 */
final class OldAccountTestSupport {

    /**
     * Only static helpers; never instantiated.
     */
    private OldAccountTestSupport() {
    }

    /** A user on the server bound to the phone. */
    static JSONObject userWithPhone(String phone) {
        // Starts the server if it is not running yet, so this can be called before startClass has
        // run.
        TestServer.start();
        Store store = TestServer.store();
        // The store is shared with the server thread, so every read and write here holds its lock.
        synchronized (store) {
            JSONObject user = AccountApi.createUser(store, null);
            user.put("tel", phone);
            user.put("bindPhone", phone);
            // All three fields are set so the user counts as bound to this phone.
            user.put("isBindPhone", 1);
            return user;
        }
    }

    /** Signs the user in on the older screens, as their login stores it. */
    static void signIn(JSONObject user) {
        // Writes the session straight into the older screens' prefs, in the form OldApi.oldUser
        // produces, without any request.
        new PrefsStore(RuntimeEnvironment.getApplication(), UserSession.PREFS_NAME)
                .putString(UserSession.KEY_USER, OldApi.oldUser(user).toJSONString());
    }

    /**
     * Callers hold the store's lock while they read the returned state.
     */
    static OldApi.State oldState() {
        return TestServer.store().area(OldApi.State.class);
    }

    /** How many text messages the server has sent to the phone. */
    static int smsCount(String phone) {
        Store store = TestServer.store();
        synchronized (store) {
            int n = 0;
            for (JSONObject sms : oldState().sms) {
                n += phone.equals(sms.getString("phonenum")) ? 1 : 0;
            }
            return n;
        }
    }

    /** The code in the newest text message to the phone. */
    static String lastCode(String phone) {
        Store store = TestServer.store();
        synchronized (store) {
            List<JSONObject> sent = oldState().sms;
            // Walks from the end so the newest message wins; returns null if none went to this
            // phone.
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (phone.equals(sent.get(i).getString("phonenum"))) {
                    return sent.get(i).getString("code");
                }
            }
            return null;
        }
    }

    static void type(EditText field, String text) {
        // Focused first, as a user would, before the text is set.
        field.requestFocus();
        field.setText(text);
    }
}
