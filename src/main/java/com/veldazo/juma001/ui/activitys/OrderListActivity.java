/*
 * Shows the user's orders in a paged, pull-to-refresh list that reloads its first page whenever
 * the screen resumes. onRefresh fetches page 1 and replaces the shared mList, while the scroll
 * listener calls getData for the next page and appends to it. Each successful response sets the
 * adapter's can-more flag from the page size, and both loaders read that flag. Row taps open the
 * detail, payment or code screen depending on order status, and the title's right text toggles a
 * delete mode in the adapter.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Order;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.adapters.OrderListAdapter;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.interfaces.OnItemClickLitener;
import com.veldazo.juma001.widget.JumaToast;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class OrderListActivity extends AbstractAppCompatActivity
        implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in initViews when the list gets its layout, and read by the scroll listener to find
     * the last visible row.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Index of the last row on screen, refreshed on every scroll event and compared with the item
     * count when scrolling stops.
     */
    private int lastVisibleItem;
    private OrderListAdapter mOrderListAdapter;
    /**
     * Page last requested; raised by one before each load-more call and set back to 1 after a
     * successful refresh. Each page holds up to pageSize (10) rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Mirrors the adapter's delete mode so the title button knows which way to toggle.
     */
    private boolean canDelete = false;

    @Bind(R.id.title_center_textview)
    TextView mTitleCenterTextView;
    @Bind(R.id.title_right_textview)
    TextView mTitleRightTextView;
    @Bind(R.id.main_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mine_order_list_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.null_view)
    View nullView;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place (clear, addAll,
     * remove) and never reassigned.
     */
    private List<Order> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        Timber.tag("juma001");
        initViews();
        attachSlide();
    }

    private void initViews() {
        mTitleCenterTextView.setText(getString(R.string.mine_order_list));
        mTitleRightTextView.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the final row visible: with 10 rows, a
                // last visible index of 9 gives 9 + 1 == 10 and triggers the check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == mOrderListAdapter.getItemCount()) {
                    Timber.d("1111111111");
                    // If the last page was short, no request is sent and a toast tells the user
                    // there is no more data.
                    if (mOrderListAdapter.isCanMore()) {
                        pageNo++;
                        getData();
                    } else {
                        JumaToast.showText(OrderListActivity.this, "没有更多数据了", JumaToast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // The layout manager is kept in a field because the scroll listener added above reads it;
        // no scroll event can arrive before this assignment.
        mRecyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        mOrderListAdapter = new OrderListAdapter(this, mList);
        mOrderListAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(Order order, int position) {
                Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_detail", order);
                startActivity(intent);
            }

            @Override
            public void onActionClick(Order order, int position) {

                // Status 1 opens RepayActivity with the order under "order_info", status 2 opens
                // the code screen under "order_detail", and any other status does nothing.
                switch (order.status) {

                    case 1:
                        Intent intent = new Intent(OrderListActivity.this, RepayActivity.class);
                        intent.putExtra("order_info", order);
                        startActivity(intent);
                        break;

                    case 2:
                        Intent intent_detail = new Intent(OrderListActivity.this,
                                OrderDimensionalCodeActivity.class);
                        intent_detail.putExtra("order_detail", order);
                        startActivity(intent_detail);
                        break;
                }
            }

            @Override
            public void deleteClick(Order order, int position) {
                // Removes the row from the local list only, matching by equals, then animates that
                // position out; no request is sent here.
                mList.remove(order);
                mOrderListAdapter.notifyItemRemoved(position);
            }
        });
        mRecyclerView.setAdapter(mOrderListAdapter);
    }

    /**
     * Appends page pageNo to mList. A page with fewer than pageSize rows, or none, turns can-more
     * off: 7 rows stop paging, while exactly 10 keep it on until a later page comes back short.
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);

        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, false) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                mSwipeRefreshLayout.setRefreshing(false);
                List<Order> list = JSON.parseArray(result.toString(), Order.class);
                if (list == null || list.size() < pageSize) {
                    mOrderListAdapter.setCanMore(false);
                } else {
                    mOrderListAdapter.setCanMore(true);
                }
                if (list != null) {
                    mList.addAll(list);
                }
                mOrderListAdapter.notifyDataSetChanged();

                // The empty view follows the list, here and in onRefresh.
                if (mList == null || mList.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, Object result) {
                super.onFailure(code, result);
                // A failed page also turns paging off, so later scrolls to the end show the
                // no-more toast instead of requesting again; pageNo keeps the failed value.
                mOrderListAdapter.setCanMore(false);
                mOrderListAdapter.notifyDataSetChanged();
            }
        };
        HttpClient.getInstance().request(HttpConstant.ORDER_LIST, httpResultHandler);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen resumes, including the first start after onCreate;
        // onCreate itself sends no request.
        onRefresh();
    }

    public void titleBack(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Toggles delete mode: the title text switches between the manage and complete strings,
        // and a full redraw lets every row follow the adapter's new flag.
        switch (v.getId()) {

            case R.id.title_right_textview:
                if (canDelete) {
                    mTitleRightTextView.setText(getString(R.string.manage_order));
                    mOrderListAdapter.setCanDelete(false);
                    canDelete = false;
                } else {
                    mOrderListAdapter.setCanDelete(true);
                    mTitleRightTextView.setText(getString(R.string.complete));
                    canDelete = true;
                }
                mOrderListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Swipe handler, also called from onResume. It always asks for page 1, and only on success
     * resets pageNo and clears mList before adding the new rows, so a failed refresh keeps the
     * rows already shown.
     */
    @Override
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNo", 1);
        jsonObject.put("pageSize", pageSize);

        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, false) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                mSwipeRefreshLayout.setRefreshing(false);
                pageNo = 1;
                mList.clear();
                List<Order> list = JSON.parseArray(result.toString(), Order.class);
                if (list == null || list.size() < pageSize) {
                    mOrderListAdapter.setCanMore(false);
                } else {
                    mOrderListAdapter.setCanMore(true);
                }
                if (list != null) {
                    mList.addAll(list);
                }
                mOrderListAdapter.notifyDataSetChanged();
                nullView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code, Object result) {
                super.onFailure(code, result);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
        HttpClient.getInstance().request(HttpConstant.ORDER_LIST, httpResultHandler);
    }
}
