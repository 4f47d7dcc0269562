/*
 * Wires the four views of the age and constellation screen into the activity's fields, and clears
 * them again. bind looks up each id in the source and casts the view to the field's type. unbind
 * sets the same four fields to null, so the activity no longer holds the views.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class PersonalAgeAndConstellationActivity$$ViewBinder<T extends PersonalAgeAndConstellationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and its message names the quoted field.
    // A missing view therefore stops binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.title_back_imgview, "field 'mTitleBackImageView'");
    target.mTitleBackImageView = finder.castView(view, R.id.title_back_imgview, "field 'mTitleBackImageView'");
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    target.mTitleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    view = finder.findRequiredView(source, R.id.mine_age_change_tv, "field 'mAgeTextView'");
    target.mAgeTextView = finder.castView(view, R.id.mine_age_change_tv, "field 'mAgeTextView'");
    view = finder.findRequiredView(source, R.id.mine_constellation_tv, "field 'mConstellationTextView'");
    target.mConstellationTextView = finder.castView(view, R.id.mine_constellation_tv, "field 'mConstellationTextView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBackImageView = null;
    target.mTitleCenterTextView = null;
    target.mAgeTextView = null;
    target.mConstellationTextView = null;
  }
}
