/*
 * Connects CommunityMainFragment's list and refresh-layout fields to their views. bind finds each
 * view by id in the source and casts it into its field, and fails if either view is missing.
 * unbind sets both fields back to null.
 */
package com.veldazo.juma001.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class CommunityMainFragment$$ViewBinder<T extends com.veldazo.juma001.ui.fragments.CommunityMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.community_list, "field 'communityList'");
    target.communityList = finder.castView(view, R.id.community_list, "field 'communityList'");
    view = finder.findRequiredView(source, R.id.community_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.community_swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.communityList = null;
    target.swipeRefreshLayout = null;
  }
}
