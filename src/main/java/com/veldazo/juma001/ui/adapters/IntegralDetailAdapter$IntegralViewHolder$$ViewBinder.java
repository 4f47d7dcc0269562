/*
 * Looks up the name, title, time and integral text views in an inflated detail row and assigns
 * each to the same-named field of IntegralDetailAdapter.IntegralViewHolder. Any missing id fails
 * the bind, with the field name in the message. unbind nulls all four fields.
 */
package com.veldazo.juma001.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class IntegralDetailAdapter$IntegralViewHolder$$ViewBinder<T extends IntegralDetailAdapter.IntegralViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.integral, "field 'integral'");
    target.integral = finder.castView(view, R.id.integral, "field 'integral'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.title = null;
    target.time = null;
    target.integral = null;
  }
}
