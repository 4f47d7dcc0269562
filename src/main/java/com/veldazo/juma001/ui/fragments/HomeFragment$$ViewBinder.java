/*
 * A ButterKnife binder for HomeFragment. On bind, it looks up the view home_fragment_meal_list in
 * the source and stores it in mRecyclerView; on unbind, it sets that field back to null.
 */
package com.veldazo.juma001.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.home_fragment_meal_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.home_fragment_meal_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
