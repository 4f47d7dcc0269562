/*
 * Parties are put straight into the server's OldApi state: two sponsored by the user and one by
 * someone else. The list must show only the user's two, below a header row, with the higher id
 * first. Tapping a row starts RePayActivity for a result, and that screen must show the same
 * party's title, status and amount.
 */
package com.veldazo.juma001.oldarticles;

import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.signIn;
import static com.veldazo.juma001.oldarticles.OldArticlesTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.ContentActivity;
import com.veldazo.juma001.activity.RePayActivity;
import com.veldazo.juma001.model.Party;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import juma.server.OldApi;

/** My parties (the older ContentActivity) and one party's page. */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void listsMyPartiesAndOpensOne() {
        String me = user("阿强");
        party(1, me, "周末聚餐", "0");
        party(2, user("小美"), "别人的聚会", "1");
        party(3, me, "生日会", "2");
        signIn(me);

        ContentActivity mine = Robolectric.buildActivity(ContentActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.list);
        // A count of 3 is the header plus the user's two parties; party 2 belongs to someone else.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Position 2 holds party 1, so party 3 comes first at position 1.
        assertEquals("周末聚餐", ((Party) list.getItemAtPosition(2)).getObjectTitle());
        View row = list.getAdapter().getView(1, null, list);
        // Party 3, stored with flag "2", shows the status 待就餐.
        assertEquals("待就餐", text(row, R.id.party_page_status));
        assertEquals("4人  ¥90.00", text(row, R.id.party_page_detail_old));   // amount in fen

        // Clicks the row of party 3.
        list.performItemClick(row, 1, 0);
        ShadowActivity.IntentForResult repay = shadowOf(mine).getNextStartedActivityForResult();
        // The row starts the party page with repay_object_type set to type3.
        assertEquals("type3", repay.intent.getStringExtra("repay_object_type"));
        RePayActivity party = Robolectric.buildActivity(RePayActivity.class, repay.intent).setup().get();
        // The page built from that intent must show party 3's own fields.
        assertEquals("生日会", text(party.getWindow().getDecorView(), R.id.repay_title_old));
        assertEquals("待就餐", text(party.getWindow().getDecorView(), R.id.repay_status_old));
        assertEquals("4人  ¥90.00", text(party.getWindow().getDecorView(), R.id.repay_detail_old));
    }

    private static void party(int id, String sponsor, String title, String flag) {
        JSONObject p = new JSONObject();
        p.put("id", id);
        p.put("sponsorid", sponsor);
        p.put("objectTitle", title);
        p.put("flag", flag);
        p.put("prepersonnum", 4);
        // 9000 fen with prepersonnum 4 is shown as "4人  ¥90.00", since 9000 / 100 = 90.00.
        p.put("amount", 9000);
        synchronized (TestServer.store()) {
            // Written under the store's lock, the same lock the support helpers take.
            TestServer.store().area(OldApi.State.class).parties.add(p);
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
