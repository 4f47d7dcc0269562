/*
 * Connects OrderDimensionalCodeActivity's five view fields and its meal detail click handler to
 * views in the source root, failing with an exception that names the field if any id is missing or
 * of the wrong type. unbind clears the five fields only, leaving the click listener on its view;
 * OrderDimensionalCodeActivity calls it from onDestroy.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class OrderDimensionalCodeActivity$$ViewBinder<T extends com.veldazo.juma001.ui.activitys.OrderDimensionalCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    target.mTitleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.lifetime, "field 'lifeTime'");
    target.lifeTime = finder.castView(view, R.id.lifetime, "field 'lifeTime'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImage'");
    target.codeImage = finder.castView(view, R.id.code_img, "field 'codeImage'");
    // The meal_deatil view is looked up only to attach the listener, which forwards debounced taps
    // to enterMealDetail.
    view = finder.findRequiredView(source, R.id.meal_deatil, "method 'enterMealDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.enterMealDetail();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleCenterTextView = null;
    target.name = null;
    target.lifeTime = null;
    target.code = null;
    target.codeImage = null;
  }
}
