/*
 * Binds the shop list screen's background image and shop RecyclerView into
 * ParentMealJiaTingActivity, failing at bind time if either id is missing from the layout, and
 * nulls both fields on unbind.
 */
package com.veldazo.juma001.ui.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class ParentMealJiaTingActivity$$ViewBinder<T extends ParentMealJiaTingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.big_meal_bg_imageview, "field 'mBgImageView'");
    target.mBgImageView = finder.castView(view, R.id.big_meal_bg_imageview, "field 'mBgImageView'");
    view = finder.findRequiredView(source, R.id.shop_recyclerview, "field 'mShopRecyclerView'");
    target.mShopRecyclerView = finder.castView(view, R.id.shop_recyclerview, "field 'mShopRecyclerView'");
  }

  /**
   * Clears both references so the views can be released along with the layout.
   */
  @Override public void unbind(T target) {
    target.mBgImageView = null;
    target.mShopRecyclerView = null;
  }
}
