/*
 * Looks up the required ViewPager by id in the source and assigns it to mViewPager, which unbind
 * sets back to null.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class PictureDetailActivity$$ViewBinder<T extends PictureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_detail_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.picture_detail_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
