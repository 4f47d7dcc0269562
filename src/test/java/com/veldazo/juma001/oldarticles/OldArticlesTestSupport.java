package com.veldazo.juma001.oldarticles;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.model.Article;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import juma.server.AccountApi;
import juma.server.OldApi;
import juma.server.OldArticleApi;
import juma.server.Store;

/**
 * Older article screens' tests: users and articles on the server stand-in, the signed-in user of
 * the older screens, and plain calls of the older endpoints.
 */
final class OldArticlesTestSupport {

    private OldArticlesTestSupport() {
    }

    /** A new user with this nickname; returns its jmuuid. */
    static String user(String nickname) {
        // The server, and so its store, must be up before a user goes in.
        TestServer.start();
        Store store = TestServer.store();
        synchronized (store) {
            JSONObject user = AccountApi.createUser(store, null);
            user.put("nikeName", nickname);
            // The id is the jmuuid as a string of digits, which signIn parses back to a long.
            return user.getString("id");
        }
    }

    /** Signs the user in on the older screens, as their login stores it. */
    static void signIn(String jmuuid) {
        Store store = TestServer.store();
        synchronized (store) {
            // The session holds the server's older form of the user as JSON, under
            // UserSession.KEY_USER in UserSession.PREFS_NAME.
            new PrefsStore(RuntimeEnvironment.getApplication(), UserSession.PREFS_NAME)
                    .putString(UserSession.KEY_USER, OldApi.oldUser(store.user(Long.parseLong(jmuuid))).toJSONString());
        }
    }

    /** An older endpoint called with a query string; its JSON answer. */
    static JSONObject call(String path, String... keysAndValues) {
        StringBuilder url = new StringBuilder("http://" + TestServer.start() + path);
        try {
            // Arguments come as key, value pairs; an odd count throws an index error.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // Only values are URL-encoded, as UTF-8; keys go in as given.
                url.append(i == 0 ? '?' : '&').append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            return JSON.parseObject(get(url.toString()));
        } catch (IOException e) {
            // A network failure fails the test rather than being declared.
            throw new AssertionError(e);
        }
    }

    /** The body of a GET. */
    static String get(String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        // Any status but 200 fails the test, naming the URL.
        if (con.getResponseCode() != 200) {
            throw new AssertionError("HTTP " + con.getResponseCode() + " for " + url);
        }
        try (InputStream in = con.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** An article the author posts (without pictures), as the screens get it. */
    static Article article(String authorId, String title, String content) {
        // The answer is the stored article; Gson turns it into the app's Article, the object the
        // screens take.
        JSONObject a = call("/JumaServer/addarticle", "authorid", authorId, "title", title, "content", content, "type", "2");
        return new Gson().fromJson(a.toJSONString(), Article.class);
    }

    /**
     * Callers hold the store's lock while they read it.
     */
    static OldArticleApi.State state() {
        return TestServer.store().area(OldArticleApi.State.class);
    }

    /** The intent that opens the older article screen on the article. */
    static Intent detailsIntent(Article article) {
        return new Intent(RuntimeEnvironment.getApplication(), com.veldazo.juma001.activity.CommunityDetailsActivity.class)
                .putExtra("article_object", article);
    }
}
