/*
 * Wires the views of a SignInActivity to its fields. bind looks up each of five views in source by
 * resource id, casts it to the field's type and stores it on the target. unbind sets the same five
 * fields back to null. findRequiredView fails with the quoted field name when an id is missing, so
 * bind must run after the layout has been set.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_arc_bg_layout, "field 'mArcLayout'");
    target.mArcLayout = finder.castView(view, R.id.sign_arc_bg_layout, "field 'mArcLayout'");
    view = finder.findRequiredView(source, R.id.sign_in_photo_imgview, "field 'mPhotoImageView'");
    target.mPhotoImageView = finder.castView(view, R.id.sign_in_photo_imgview, "field 'mPhotoImageView'");
    view = finder.findRequiredView(source, R.id.sign_in_coin_textview, "field 'mCoinTextView'");
    target.mCoinTextView = finder.castView(view, R.id.sign_in_coin_textview, "field 'mCoinTextView'");
    view = finder.findRequiredView(source, R.id.sign_in_today_textview, "field 'mTodayTextView'");
    target.mTodayTextView = finder.castView(view, R.id.sign_in_today_textview, "field 'mTodayTextView'");
    view = finder.findRequiredView(source, R.id.sign_in_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.sign_in_gridview, "field 'mGridView'");
  }

  /**
   * After this the target no longer holds its views, and the fields must not be used until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.mArcLayout = null;
    target.mPhotoImageView = null;
    target.mCoinTextView = null;
    target.mTodayTextView = null;
    target.mGridView = null;
  }
}
