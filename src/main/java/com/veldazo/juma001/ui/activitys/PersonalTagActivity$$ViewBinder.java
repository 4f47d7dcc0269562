/*
 * Connects PersonalTagActivity's title text view and tag flow layout to the views with matching
 * ids in a source, and clears both fields on unbind.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class PersonalTagActivity$$ViewBinder<T extends PersonalTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife puts the quoted field name in its error when a required id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    target.mTitleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    view = finder.findRequiredView(source, R.id.mine_tag_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.mine_tag_flowlayout, "field 'mFlowLayout'");
  }

  @Override public void unbind(T target) {
    target.mTitleCenterTextView = null;
    target.mFlowLayout = null;
  }
}
