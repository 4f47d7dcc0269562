/*
 * Wires the title text and the nickname edit field into the activity's fields, and sets both to
 * null on unbind so the views are no longer held. A layout missing either id fails at
 * findRequiredView, and the message names the field.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class PersonalNikeNameActivity$$ViewBinder<T extends PersonalNikeNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mCenterTextView'");
    target.mCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mCenterTextView'");
    view = finder.findRequiredView(source, R.id.update_nikename_edittext, "field 'mNikeNameEditText'");
    target.mNikeNameEditText = finder.castView(view, R.id.update_nikename_edittext, "field 'mNikeNameEditText'");
  }

  @Override public void unbind(T target) {
    target.mCenterTextView = null;
    target.mNikeNameEditText = null;
  }
}
