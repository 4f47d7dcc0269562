/*
 * Lists the current user's tickets. loadTickets shows a loading dialog and asks the server for the
 * ticket list keyed by the user id, handing the result to TicketDetailCallback. It runs on create
 * when a network is available and again from a(). When the activity is started with action
 * select_coupon, tapping a ticket fetches the list again with a CouponSelectCallback that carries
 * the tapped ticket.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.i;
import com.handmark.pulltorefresh.library.l;
import com.veldazo.juma001.R;
import com.veldazo.juma001.model.TicketDetail;
import com.veldazo.juma001.model.TicketDetailItem;
import com.veldazo.juma001.util.NetworkUtil;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.LoadingDialog;
import com.veldazo.juma001.widget.NetWorkErrorLayout;

import net.http.HttpClient;
import net.http.callback.ResponseCallback;
import net.http.request.RequestBuilder;

import java.util.List;
import java.util.Map;

public class CouponsActivity extends BaseActivity implements OnClickListener, OnScrollListener,
        OnItemClickListener, l<ListView> {
    // 下拉刷新的listview
    PullToRefreshListView listView;
    TicketAdapter adapter = null;
    List<TicketDetail> tickets;
    private TextView backButton;
    LoadingDialog loadingDialog;
    ResponseCallback<TicketDetailItem> callback = new TicketDetailCallback(this);
    NetWorkErrorLayout netErrorLayout;

    void loadTickets() {
        // A new dialog is created on each call and replaces the previous reference held in
        // loadingDialog.
        loadingDialog = new LoadingDialog(CouponsActivity.this, "");
        loadingDialog.show();
        String url = "https://203.0.113.10:8443/JumaServer/getmyticketlist.do?uuid={0}";
        String userid = UserSession.getInstance(CouponsActivity.this).getUserId();
        url = url.replace("{0}", userid);
        RequestBuilder request = HttpClient.with(CouponsActivity.this).load(url);
        request.get(TicketDetailItem.class).params((Map) null).setCallback(callback);
    }

    @Override
    public final void a() {
        // Reloads the whole list; this screen has no paging.
        loadTickets();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Leaves with result code 3 and an empty intent.
            setResult(3, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitleRes(R.string.ticket_list_title);
        netErrorLayout = (NetWorkErrorLayout) findViewById(R.id.net_error);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        backButton = (TextView) findViewById(R.id.backButton);
        listView.a((OnScrollListener) this);
        listView.a((OnItemClickListener) this);
        backButton.setOnClickListener(this);
        listView.a((l<ListView>) this);
        listView.a(i.f);
        listView.h().a(getResources().getDrawable(R.drawable.loading_anim));
        // A type extra of "1" hides the back button; a missing extra leaves it visible.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("1"))
            backButton.setVisibility(View.GONE);
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadTickets();
        } else {
            netErrorLayout.showError(new TicketNetRetryListener(this));
        }
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside select_coupon mode, taps do nothing.
        if(getIntent().getStringExtra("action")!=null&&getIntent().getStringExtra("action").equals("select_coupon")){
            TextView stateView=(TextView)view.findViewById(R.id.ticket_state);
            // The ticket comes from the tag on the row's ticket_state view, so the row must have
            // set that tag.
            TicketDetail ticket=(TicketDetail)stateView.getTag();
            loadingDialog = new LoadingDialog(CouponsActivity.this, "");
            loadingDialog.show();
            String url = "https://203.0.113.10:8443/JumaServer/getmyticketlist.do?uuid={0}";
            String userid = UserSession.getInstance(CouponsActivity.this).getUserId();
            url = url.replace("{0}", userid);
            RequestBuilder request = HttpClient.with(CouponsActivity.this).load(url);
            // Same request as loadTickets, but the answer goes to a callback bound to the chosen
            // ticket instead of the list callback.
            request.get(TicketDetailItem.class).params((Map) null)
                    .setCallback(new CouponSelectCallback(CouponsActivity.this, ticket));
        }
    }

    /**
     * Scroll events are received but not acted on.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
