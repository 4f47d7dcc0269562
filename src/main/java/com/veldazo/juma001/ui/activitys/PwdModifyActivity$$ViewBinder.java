/*
 * Connects PwdModifyActivity's title and three password fields to views found in the given source,
 * and routes clicks on the confirm view to onConfirmClick. Each view is found with
 * findRequiredView, which fails with the quoted description if the id is absent, and is then cast
 * to the field's type. unbind clears the fields again.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

/**
 * Binds the title and the three password entries and routes clicks on the confirm view to
 * onConfirmClick.
 */
public class PwdModifyActivity$$ViewBinder<T extends PwdModifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The field and method descriptions appear in the error raised when a view id cannot be found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'titleCenterTextView'");
    target.titleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'titleCenterTextView'");
    view = finder.findRequiredView(source, R.id.pwd_old_edittext, "field 'oldPwdEditText'");
    target.oldPwdEditText = finder.castView(view, R.id.pwd_old_edittext, "field 'oldPwdEditText'");
    view = finder.findRequiredView(source, R.id.pwd_new_edittext, "field 'newPwdEditText'");
    target.newPwdEditText = finder.castView(view, R.id.pwd_new_edittext, "field 'newPwdEditText'");
    view = finder.findRequiredView(source, R.id.pwd_again_edittext, "field 'againPwdEditText'");
    target.againPwdEditText = finder.castView(view, R.id.pwd_again_edittext, "field 'againPwdEditText'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on the main thread, so one quick double tap calls onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onConfirmClick();
      }
    });
  }

  /**
   * Only the four fields are nulled. The click listener set in bind stays on the confirm view.
   */
  @Override public void unbind(T target) {
    target.titleCenterTextView = null;
    target.oldPwdEditText = null;
    target.newPwdEditText = null;
    target.againPwdEditText = null;
  }
}
