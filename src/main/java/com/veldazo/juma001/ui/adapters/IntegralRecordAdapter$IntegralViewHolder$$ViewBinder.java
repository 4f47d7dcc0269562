/*
 * Fills IntegralRecordAdapter.IntegralViewHolder from an inflated record row: five views are found
 * by id and cast to the field types. The image_url id feeds the field img, and state_text feeds
 * stateText. A missing id fails the bind with the named field in the message, and unbind nulls the
 * same five fields.
 */
package com.veldazo.juma001.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class IntegralRecordAdapter$IntegralViewHolder$$ViewBinder<T extends IntegralRecordAdapter.IntegralViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_url, "field 'img'");
    target.img = finder.castView(view, R.id.image_url, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.state_text, "field 'stateText'");
    target.stateText = finder.castView(view, R.id.state_text, "field 'stateText'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.stateText = null;
    target.time = null;
    target.code = null;
  }
}
