/*
 * Binds an IntegralAlert to its layout. The integral text view goes into its field, the close view
 * calls onCloseClick and the enter_mail view calls enterMailStore, both through debounced
 * listeners.
 */
package com.veldazo.juma001.ui.dialog.appAlert;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class IntegralAlert$$ViewBinder<T extends IntegralAlert> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral, "field 'integral'");
    target.integral = finder.castView(view, R.id.integral, "field 'integral'");
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.enter_mail, "method 'enterMailStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.enterMailStore();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the text field is cleared; the two click listeners stay attached to their views.
    target.integral = null;
  }
}
