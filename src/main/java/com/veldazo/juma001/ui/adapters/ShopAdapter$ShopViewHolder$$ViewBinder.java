/*
 * Connects a shop row to its views. The name, address and distance text views are looked up by id
 * and stored in the holder. The phone view and the row root only get debounced click listeners,
 * which call onClickPhone and onClickItem.
 */
package com.veldazo.juma001.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class ShopAdapter$ShopViewHolder$$ViewBinder<T extends ShopAdapter.ShopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    // The phone view is kept in no field, so only its listener ties it to the holder.
    view = finder.findRequiredView(source, R.id.phone, "method 'onClickPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.root_view, "method 'onClickItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickItem();
        }
      });
  }

  /**
   * Only the three fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.address = null;
    target.distance = null;
  }
}
