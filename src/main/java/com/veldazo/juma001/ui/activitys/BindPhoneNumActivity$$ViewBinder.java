/*
 * Looks up each bound id through the finder. findRequiredView fails with the quoted field or
 * method description when the view is absent, and castView turns the view into the field's type.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

/**
 * Binds the title and the phone entry and routes clicks on the confirm view to onConfirmClick.
 */
public class BindPhoneNumActivity$$ViewBinder<T extends BindPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'titleCenterTextView'");
    target.titleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'titleCenterTextView'");
    view = finder.findRequiredView(source, R.id.bind_phone_edittext, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.bind_phone_edittext, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    // DebouncingOnClickListener drops clicks that come too close together, so a double tap on
    // confirm does not send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onConfirmClick();
      }
    });
  }

  /**
   * Clears the two fields but leaves the confirm listener on its view.
   */
  @Override public void unbind(T target) {
    target.titleCenterTextView = null;
    target.phoneEditText = null;
  }
}
