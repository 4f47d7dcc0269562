/*
 * Connects CommunityFragment to its layout. The pager, the two tab labels and the toolbar view are
 * looked up by id and stored in the fragment's fields. Clicks on the two tabs and the edit button
 * go to onClickAll, onClickBirthday and enterPosts. Each lookup fails if the view is missing, and
 * unbind clears the four fields.
 */
package com.veldazo.juma001.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class CommunityFragment$$ViewBinder<T extends com.veldazo.juma001.ui.fragments.CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.community, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.community, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.community_all, "field 'communityAll' and method 'onClickAll'");
    target.communityAll = finder.castView(view, R.id.community_all, "field 'communityAll'");
    // The debouncing listener ignores a click that follows the previous one before the main thread
    // has run again, so a quick double tap calls the method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickAll();
        }
      });
    view = finder.findRequiredView(source, R.id.community_birthday, "field 'communityBirthday' and method 'onClickBirthday'");
    target.communityBirthday = finder.castView(view, R.id.community_birthday, "field 'communityBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBirthday();
        }
      });
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    // The toolbar is kept as a plain View, so no cast is needed.
    target.toolbar = view;
    // The edit button gets only a click listener and no field, so unbind has nothing of it to
    // clear. Its listener, like the tab listeners, stays on the view.
    view = finder.findRequiredView(source, R.id.community_edit, "method 'enterPosts'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.enterPosts();
        }
      });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.communityAll = null;
    target.communityBirthday = null;
    target.toolbar = null;
  }
}
