package com.veldazo.juma001.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.bean.base.Community;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.activitys.MainActivity;
import com.veldazo.juma001.ui.activitys.PostsDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import juma.server.CommunityApi;

/** Community tests' common start: a logged-in user on the main screen's community tab, API helpers. */
final class CommunityTestSupport {

    private CommunityTestSupport() {
    }

    /** Logs a WeChat user in and caches it in the app as the start screen does. */
    static User login(String wxCode) {
        // The server is started first because the login request goes through it.
        TestServer.start();
        User user = JSON.parseObject(TestServer.login(wxCode).getString("user"), User.class);
        DataCenter.getInstance().registerProxy(user);
        return user;
    }

    /** The main screen as the app opens it after this user's login, turned to the community tab. */
    static MainActivity communityTab(String wxCode) {
        // The app's listeners are process-wide and keyed by screen class: a community tab left by an
        // earlier test would keep this one from hearing POSTS_LIST_REFRESH.
        Facade.getInstance().removeAllMView();
        login(wxCode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        // Runs the work the tab switch posted to the main looper, so callers get the tab already
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static CommunityApi.State state() {
        return TestServer.store().area(CommunityApi.State.class);
    }

    /** An API call with the current token; returns its data, failing unless s=1. */
    static Object call(String path, Object... keyValues) {
        JSONObject params = new JSONObject();
        // Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException, and
        // a key that is not a String throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        JSONObject reply = TestServer.post(path, params);
        // "s" is the reply status, and only 1 counts as success. Any other value fails the test
        // with the whole reply in the message.
        if (reply.getIntValue("s") != 1) {
            throw new AssertionError(path + " failed: " + reply);
        }
        return reply.get("data");
    }

    /** A new post of the current user, as the list hands it to the details screen. */
    static Intent newPostDetails(String title) {
        long id = ((JSONObject) call(HttpConstant.POST_COMMUNITY_POSTS, "title", title, "content", "内容",
                "imgUrlAntetype", "", "imgUrlCompress", "", "address", "南山区")).getLongValue("id");
        // The first page of the newest list (postId 0) returns the post in the form the list
        // screen gets it.
        Object first = ((JSONArray) call(HttpConstant.GET_COMMUNITY_LIST, "area", 0, "flag", "new", "postId", 0)).get(0);
        Community community = JSON.parseObject(first.toString(), Community.class);
        // The id check makes sure the Intent carries this post and not one left by another test.
        if (community.getId() != id) {
            throw new AssertionError("new post not first");
        }
        return new Intent(RuntimeEnvironment.getApplication(), PostsDetailsActivity.class).putExtra("community", community);
    }

    /** A tap on the view, then the main looper runs (as between two taps of a user). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
