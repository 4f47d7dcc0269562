/*
 * Binds WelfareActivity's back image and title text view by resource id and casts each to its
 * field's type; unbind sets both back to null. No click listener is attached here, because the
 * activity sets its own on the back image.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class WelfareActivity$$ViewBinder<T extends WelfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_imgview, "field 'mBackImageView'");
    target.mBackImageView = finder.castView(view, R.id.title_back_imgview, "field 'mBackImageView'");
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    target.mTitleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTextView'");
  }

  @Override public void unbind(T target) {
    target.mBackImageView = null;
    target.mTitleCenterTextView = null;
  }
}
