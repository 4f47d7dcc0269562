/*
 * Shows the user's awards in a pull-to-refresh list. onCreateView only finds the views, and
 * onActivityCreated then attaches the adapter and sends the first request. Each pull clears the
 * shared list mList before asking again. The reply is parsed into UserGift items and reordered so
 * that status 0 and 3 come first, then appended to mList, which the adapter holds. The empty view
 * is shown whenever the list ends up empty, whether the request succeeds or fails.
 */
package com.veldazo.juma001.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.UserGift;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.adapters.MineAwardListAdapter;
import com.veldazo.juma001.ui.base.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

public class AwardListFragment extends AbstractFragment implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private MineAwardListAdapter mAwardListAdapter;
    private List<UserGift> mList = new ArrayList<>();
    private View nullView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout's root layout parameters are not applied; the view is
        // returned for the fragment to attach.
        View view = inflater.inflate(R.layout.fragment_award_list,null);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.award_swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mine_award_list_recyclerview);
        nullView = view.findViewById(R.id.null_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits for onActivityCreated so getActivity is available to the layout manager and
        // the adapter. The adapter must exist before getData, because the reply handler notifies
        // it.
        initViews();
        getData();
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The adapter is given mList itself, so the list on screen changes only by filling or
        // clearing mList and then calling notifyDataSetChanged.
        mAwardListAdapter = new MineAwardListAdapter(getActivity(),mList);
        mRecyclerView.setAdapter(mAwardListAdapter);
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type",0);
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject,false){
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                mSwipeRefreshLayout.setRefreshing(false);
                List<UserGift> list = JSON.parseArray(result.toString(),UserGift.class);
                // An empty reply parses to null: the user has no awards.
                if (list == null) list = new ArrayList<>();
                List<UserGift> listValid =  new ArrayList<>();
                List<UserGift> listInValid =  new ArrayList<>();
                // Items with status 0 or 3 go before all others, and each group keeps the reply's
                // order: statuses [1, 0, 2, 3] are shown as [0, 3, 1, 2].
                for (UserGift userGift : list) {
                    if (userGift.status == 0 || userGift.status == 3) {
                        listValid.add(userGift);
                    }else {
                        listInValid.add(userGift);
                    }
                }
                // Results are appended, not set, so mList has to be cleared before a new request,
                // as onRefresh does, or entries would repeat.
                mList.addAll(listValid);
                mList.addAll(listInValid);
                mAwardListAdapter.notifyDataSetChanged();

                if (mList == null || mList.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                }else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errcode, Object obj) {
                super.onFailure(errcode, obj);
                mSwipeRefreshLayout.setRefreshing(false);
                // After a failed refresh the list has already been cleared, so the empty view
                // appears. A failure while items are still listed keeps them on screen.
                nullView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        HttpClient.getInstance().request(HttpConstant.AWARD_GET,httpResultHandler);
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying first empties the screen at once, instead of leaving the old
        // awards up until the reply arrives.
        mList.clear();
        mAwardListAdapter.notifyDataSetChanged();
        getData();
    }
}
