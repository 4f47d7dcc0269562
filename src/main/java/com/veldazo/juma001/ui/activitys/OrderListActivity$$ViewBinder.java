/*
 * Wires the order list screen's title texts, pull-to-refresh layout, order RecyclerView and
 * empty-state view into the matching OrderListActivity fields through ButterKnife, and clears them
 * again on unbind.
 */
package com.veldazo.juma001.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these five ids fails at bind
   * time with the quoted field name in the error instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    target.mTitleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    view = finder.findRequiredView(source, R.id.title_right_textview, "field 'mTitleRightTextView'");
    target.mTitleRightTextView = finder.castView(view, R.id.title_right_textview, "field 'mTitleRightTextView'");
    view = finder.findRequiredView(source, R.id.main_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.main_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mine_order_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mine_order_list_recyclerview, "field 'mRecyclerView'");
    // The empty-state view is only switched between visible and gone, so it is stored as a plain
    // View with no cast.
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = view;
  }

  @Override public void unbind(T target) {
    target.mTitleCenterTextView = null;
    target.mTitleRightTextView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.nullView = null;
  }
}
