/*
 * Wires the title text and the location text of the location screen into the activity's fields,
 * and sets both to null in unbind. Each lookup uses findRequiredView, so a layout without either
 * id fails at bind time with the quoted field name.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class PersonalLocationActivity$$ViewBinder<T extends PersonalLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    target.mTitleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    view = finder.findRequiredView(source, R.id.location_textview, "field 'mLocationTextView'");
    target.mLocationTextView = finder.castView(view, R.id.location_textview, "field 'mLocationTextView'");
  }

  @Override public void unbind(T target) {
    target.mTitleCenterTextView = null;
    target.mLocationTextView = null;
  }
}
