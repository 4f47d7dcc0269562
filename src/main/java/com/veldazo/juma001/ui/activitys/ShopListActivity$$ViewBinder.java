/*
 * Binds ShopListActivity's recycler view and title text to their layout views by id, failing if
 * either is missing, while unbind clears both fields; no click handlers are attached.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_list, "field 'shoplistView'");
    target.shoplistView = finder.castView(view, R.id.shop_list, "field 'shoplistView'");
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'titleCenterTextView'");
    target.titleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'titleCenterTextView'");
  }

  @Override public void unbind(T target) {
    target.shoplistView = null;
    target.titleCenterTextView = null;
  }
}
