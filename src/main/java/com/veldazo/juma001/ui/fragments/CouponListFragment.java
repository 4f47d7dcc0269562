/*
 * Shows the user's coupons in a pull-to-refresh list. The list is loaded once when the activity is
 * created and again on each swipe refresh. Each coupon is marked valid or invalid by its status,
 * and valid coupons are placed ahead of invalid ones in mList, which the adapter displays. Tapping
 * a coupon's shops button opens ShopListActivity for that coupon. After every reply or failure,
 * the empty-state view is shown only if mList is still empty.
 */
package com.veldazo.juma001.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.UserCoupon;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.activitys.ShopListActivity;
import com.veldazo.juma001.ui.adapters.MineCouponListAdapter;
import com.veldazo.juma001.ui.base.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends AbstractFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView mRecyclerView;

    private MineCouponListAdapter mCouponListAdapter;

    private View nullView;

    /**
     * This is the same list instance that is handed to the adapter, so it is only changed in place
     * (clear, addAll) and never reassigned; the adapter sees changes once notifyDataSetChanged is
     * called.
     */
    private List<UserCoupon> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root view's XML layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_coupon_list, null);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.coupon_swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mine_coupon_list_recyclerview);
        nullView = view.findViewById(R.id.null_view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView's caller because initViews needs the views that
        // onCreateView looked up; getData needs the adapter that initViews creates.
        initViews();
        getData();
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mCouponListAdapter = new MineCouponListAdapter(getActivity(), mList);
        mCouponListAdapter.setOnCouponListClickListener(new MineCouponListAdapter.MineCouponListClickListener() {
            @Override
            public void shopsBtnClick(UserCoupon coupon, int position) {
                Intent intent = new Intent(getActivity(), ShopListActivity.class);
                intent.putExtra(Constants.INTENT_PARAM_SHOP_LIST_TYPE, 0);

                // The id sent is the one on the nested coupon object, not on the UserCoupon
                // itself.
                intent.putExtra(Constants.INTENT_PARAM_COUPON_ID, coupon.coupon.id);
                getActivity().startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(mCouponListAdapter);
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("type",0);
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, false) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The spinner is stopped in both onSuccess and onFailure, so a refresh never
                // leaves it running.
                mSwipeRefreshLayout.setRefreshing(false);
                List<UserCoupon> list = JSON.parseArray(result.toString(), UserCoupon.class);
                // An empty reply parses to null: the user has no coupons.
                if (list == null) list = new ArrayList<UserCoupon>();

                // valid coupons are listed before invalid ones
                List<UserCoupon> listValid = new ArrayList<UserCoupon>();
                List<UserCoupon> listInValid = new ArrayList<UserCoupon>();
                // Order within each group is kept: coupons with statuses [1, 3, 0] give valid [1,
                // 0] and invalid [3], so mList becomes [1, 0, 3].
                for (UserCoupon userCoupon: list){
                    if (couponStatusJudge(userCoupon)){
                        // The result is also recorded on the coupon object itself, not only by
                        // which group it lands in.
                        userCoupon.isValid = true;
                        listValid.add(userCoupon);
                    }else{
                        userCoupon.isValid = false;
                        listInValid.add(userCoupon);
                    }
                }
                // These are appended, not swapped in; this only avoids duplicates because
                // onRefresh clears mList first and the first load starts from an empty list.
                mList.addAll(listValid);
                mList.addAll(listInValid);
                mCouponListAdapter.notifyDataSetChanged();
                if (mList == null || mList.size() == 0){
                    nullView.setVisibility(View.VISIBLE);
                }else{
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errcode, Object obj) {
                super.onFailure(errcode, obj);
                mSwipeRefreshLayout.setRefreshing(false);
                // On failure, coupons already shown stay; the empty view appears only if there is
                // nothing to show.
                nullView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        };

        HttpClient.getInstance().request(HttpConstant.COUPON_GET, httpResultHandler);
    }

    /**
     * Statuses 2, 3 and 4 mean invalid; any other value, including 0 or one not listed, counts as
     * valid. For example, status 5 returns true.
     */
    private boolean couponStatusJudge(UserCoupon userCoupon){
        if (userCoupon.status == 2 || userCoupon.status ==3 || userCoupon.status == 4){
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared and redrawn before the request, so stale coupons disappear while
        // loading and the addAll in onSuccess does not duplicate them.
        mList.clear();
        mCouponListAdapter.notifyDataSetChanged();
        getData();
    }
}
