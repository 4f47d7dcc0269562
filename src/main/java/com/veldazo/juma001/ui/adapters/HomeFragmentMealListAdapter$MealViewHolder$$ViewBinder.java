/*
 * Finds the meal image view in an inflated meal row and assigns it to the holder's mealImg field,
 * failing if the row layout lacks that id. unbind sets the field back to null.
 */
package com.veldazo.juma001.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class HomeFragmentMealListAdapter$MealViewHolder$$ViewBinder<T extends HomeFragmentMealListAdapter.MealViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_home_fragment_meal_list_imgview, "field 'mealImg'");
    target.mealImg = finder.castView(view, R.id.item_home_fragment_meal_list_imgview, "field 'mealImg'");
  }

  @Override
  public void unbind(T target) {
    target.mealImg = null;
  }
}
