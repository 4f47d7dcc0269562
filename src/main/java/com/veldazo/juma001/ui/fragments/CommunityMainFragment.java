/*
 * Shows a pull-to-refresh feed of Community posts that keeps loading as you scroll. It uses the
 * same list endpoint as CommunityBirthdayFragment, but with area set to 0. The first page is
 * requested with flag "new" and cursor 0. Each later page starts when the last item is fully
 * visible and scrolling has stopped, and it sends flag "old" with the id of the last post loaded
 * so far. isLoading keeps scroll triggers from overlapping, and isOver stops them after an empty
 * page. A pull or a POSTS_LIST_REFRESH notification clears the list and starts again from the
 * first page.
 */
package com.veldazo.juma001.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.base.Community;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.ui.adapters.CommunityItemAdapter;
import com.veldazo.juma001.ui.base.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityMainFragment extends AbstractFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.community_list)
    RecyclerView communityList;
    @Bind(R.id.community_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CommunityItemAdapter communityItemAdapter;
    /**
     * The adapter is given this same list, so new posts appear by appending to it and notifying
     * the adapter.
     */
    private List<Community> communities = new ArrayList<>();
    boolean isLoading = false;
    boolean isOver = false;

    /**
     * Paging cursor: 0 for the first page, then the id of the last post received, sent with each
     * next-page request.
     */
    long postId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initializeContentView(inflater, R.layout.fragment_community_main, container);
        ButterKnife.bind(this, getRootView());
        // initView sends the first request, so the views must already be bound here.
        initView();
        registerMessageList();
        return getRootView();
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        communityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        communityList.setHasFixedSize(true);
        communityItemAdapter = new CommunityItemAdapter(getActivity(), communities);
        communityList.setAdapter(communityItemAdapter);
        communityList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //判断是否滑动到底了
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // A page is requested only when the final item is fully in view after
                    // scrolling stops. With 20 items that is position 19. No page is requested
                    // while a load is running or after the feed has ended.
                    if (lastVisibleItem == (totalItemCount - 1) && !isOver && !isLoading) {
                        // Set before the request and reset by both reply handlers, so further idle
                        // events at the bottom don't send the same page twice.
                        isLoading = true;
                        requestCommunityData("old");
                    }
                }

            }
        });
        // The first page is requested here, after the adapter exists, because the request notifies
        // the adapter before sending.
        requestCommunityData("new");
    }

    @Override
    public void onRefresh() {
        // A refresh starts the feed again: the cursor and the end mark go with the list.
        communities.clear();
        postId = 0;
        isOver = false;
        requestCommunityData("new");
    }

    public void registerMessageList() {
        setNotificationInterests(new String[]{
                MsgConstants.POSTS_LIST_REFRESH
        });
    }

    @Override
    protected void addNotificationListener(INotification notification) {
        if (notification.getName().equalsIgnoreCase(MsgConstants.POSTS_LIST_REFRESH)) {
            // A posted list reload is a refresh like a pull: the list is cleared (the success
            // handler only appends) and the cursor and the end mark restart.
            onRefresh();
        }
    }

    private void requestCommunityData(String flag) {
        // Notifying first makes a list just cleared by onRefresh disappear from the screen
        // straight away.
        communityItemAdapter.notifyDataSetChanged();
        JSONObject params = new JSONObject();
        params.put("area", 0);
        params.put("flag", flag);
        // The cursor at the moment the request is built decides which page comes back; the reply
        // then moves it forward.
        params.put("postId", postId);
        HttpResultHandler httpResultHandler = new HttpResultHandler(params, false) {
            @Override
            public void onSuccess(Object result) {
                List<Community> list = JSON.parseArray(result.toString(), Community.class);
                if (communities == null) {
                    communities = list;
                    communityItemAdapter.setCommunities(list);
                } else {
                    // Each page is appended to what is already shown; only a refresh clears the
                    // list.
                    communities.addAll(list);
                }
                //获取当前页最后一个item的id
                if (list.size() > 0) {
                    // If a page's last post has id 48, the next "old" request sends postId 48.
                    postId = list.get(list.size() - 1).getId();
                }
                communityItemAdapter.notifyDataSetChanged();
                isLoading = false;
                // An empty page marks the feed as ended; after that scrolling asks for no more until
                // a refresh.
                if (list.size() == 0) isOver = true;
                // This also ends the pull indicator for the first page after a pull-to-refresh.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, Object result) {
                // A failed load ends like a finished one, so scrolling to the end asks again.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        HttpClient.getInstance().request(HttpConstant.GET_COMMUNITY_LIST, httpResultHandler);
    }
}
