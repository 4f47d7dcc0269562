/*
 * Shows the current user's parties as a paged list. loadParties builds the request URL from the
 * user id and the paging fields page, pageSize and lastId, and PartyListCallback receives the
 * PartyList. Reaching the bottom of the list while hasMore is true requests the next page, and a()
 * starts again from page 1. Tapping an entry opens RePayActivity with that party and a type
 * derived from its status tag.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.i;
import com.handmark.pulltorefresh.library.l;
import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.adapter.PartyAdapter;
import com.veldazo.juma001.model.Party;
import com.veldazo.juma001.model.PartyList;
import com.veldazo.juma001.util.NetworkUtil;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.LoadingDialog;
import com.veldazo.juma001.widget.NetWorkErrorLayout;
import com.veldazo.juma001.widget.TipsLayout;

import net.http.HttpClient;
import net.http.callback.ResponseCallback;
import net.http.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能为下拉刷新，上拉加载更多
 */
public class ContentActivity extends BaseActivity implements OnScrollListener, OnItemClickListener,
        l<ListView> {
    LoadingDialog loadingDialog;
    // 当前要请求的页码
    int page = 1;
    // 当前要请求的页面大小
    private int pageSize = 10;
    /**
     * Sent as the lastid parameter; a() sets it back to 0.
     */
    int lastId = 0;
    // 下拉刷新的listview
    PullToRefreshListView listView;
    PartyAdapter adapter;
    List<Party> parties = new ArrayList<Party>();
    // 是否还有更多的标记
    boolean hasMore = true;
    ResponseCallback<PartyList> callback = new PartyListCallback(this);
    NetWorkErrorLayout netErrorLayout;
    TipsLayout tipsLayout;

    void loadParties() {
        // Placeholders {0} to {3} become user id, page, page size and last id; page 2 with the
        // default size gives page=2, pagesize=10 and lastid=0.
        String url = "https://203.0.113.10:8443/JumaServer/getpartylistofsponsorid?sponsorid={0}&page={1}&pagesize={2}&lastid={3}";
        url = url.replace("{0}", UserSession.getInstance(this).getUserId());
        url = url.replace("{1}", page + "");
        url = url.replace("{2}", pageSize + "");
        url = url.replace("{3}", lastId + "");
        RequestBuilder request = HttpClient.with(ContentActivity.this).load(url);
        request.get(PartyList.class).params((Map) null).setCallback(callback);
    }

    /**
     * Sets hasMore again after the scroll handler cleared it.
     */
    static void enableLoadMore(ContentActivity activity) {
        activity.hasMore = true;
    }

    @Override
    public final void a() {
        page = 1;
        lastId = 0;
        hasMore = true;
        loadParties();
        tipsLayout.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setTitleText(getString(R.string.title_btn_edit));
        netErrorLayout = (NetWorkErrorLayout) findViewById(R.id.net_error);
        tipsLayout = (TipsLayout) findViewById(R.id.tip_layout);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.a((OnScrollListener) this);
        listView.a((OnItemClickListener) this);
        listView.a((l<ListView>) this);
        listView.a(i.f);
        listView.h().a(getResources().getDrawable(R.drawable.loading_anim));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ContentActivity.this, RePayActivity.class);
        Bundle bundle = new Bundle();
        // List positions are one ahead of parties, so position 1 selects the first party.
        bundle.putSerializable("repay_object_info", parties.get(position - 1));
        intent.putExtras(bundle);
        TextView statusView = (TextView) view.findViewById(R.id.party_page_status);
        // The tag is matched against content_status entries 0 to 4 and 7, giving type1 to type5
        // and type8. A tag equal to entry 2 sends type3, while entries 5 and 6 send no type at
        // all.
        if (statusView.getTag().toString().equals(getResources().getStringArray(R.array.content_status)[0]))
            intent.putExtra("repay_object_type", "type1");
        else if (statusView.getTag().toString().equals(getResources().getStringArray(R.array.content_status)[1]))
            intent.putExtra("repay_object_type", "type2");
        else if (statusView.getTag().toString().equals(getResources().getStringArray(R.array.content_status)[2]))
            intent.putExtra("repay_object_type", "type3");
        else if (statusView.getTag().toString().equals(getResources().getStringArray(R.array.content_status)[3]))
            intent.putExtra("repay_object_type", "type4");
        else if (statusView.getTag().toString().equals(getResources().getStringArray(R.array.content_status)[4]))
            intent.putExtra("repay_object_type", "type5");
        else if (statusView.getTag().toString().equals(getResources().getStringArray(R.array.content_status)[7]))
            intent.putExtra("repay_object_type", "type8");
        startActivityForResult(intent, 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Fires only when scrolling stops with the last row visible; page is advanced
                // before the request so it asks for the next page.
                if (view.getLastVisiblePosition() == (view.getCount() - 1) && hasMore) {
                    hasMore = false;
                    ++page;
                    loadParties();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog is made on every resume, and the request reuses whatever page and lastId
        // currently hold rather than resetting them.
        loadingDialog = new LoadingDialog(ContentActivity.this, "");
        if(NetworkUtil.isNetworkAvailable(ContentActivity.this)){
            loadingDialog.show();
            loadParties();
        }else{
            // Without a network no request is sent; the error layout gets a retry listener
            // instead.
            netErrorLayout.showError(new PartyNetRetryListener(ContentActivity.this));
        }

        MobclickAgent.onEvent(this, "mycontent_activity");
    }
}
