/*
 * Wires the title, the signature edit field and the remaining-characters label into the activity's
 * fields, and sets all three to null on unbind. Each view is looked up with findRequiredView and
 * cast to the field's type. A layout without one of the ids therefore fails during bind, with that
 * field named in the message.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class PersonalSignatureActivity$$ViewBinder<T extends PersonalSignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mCenterTextView'");
    target.mCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mCenterTextView'");
    view = finder.findRequiredView(source, R.id.update_signature_edittext, "field 'mSignatureEditText'");
    target.mSignatureEditText = finder.castView(view, R.id.update_signature_edittext, "field 'mSignatureEditText'");
    view = finder.findRequiredView(source, R.id.update_signature_tips_textview, "field 'mSignatureTipsTextView'");
    target.mSignatureTipsTextView = finder.castView(view, R.id.update_signature_tips_textview, "field 'mSignatureTipsTextView'");
  }

  @Override public void unbind(T target) {
    target.mCenterTextView = null;
    target.mSignatureEditText = null;
    target.mSignatureTipsTextView = null;
  }
}
