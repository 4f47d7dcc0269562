/*
 * Binds an ExpAlert to its layout, storing the exp text view and sending debounced clicks on the
 * close view to onCloseClick.
 */
package com.veldazo.juma001.ui.dialog.appAlert;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class ExpAlert$$ViewBinder<T extends ExpAlert> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exp, "field 'exp'");
    target.exp = finder.castView(view, R.id.exp, "field 'exp'");
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears the field bound above, so setExp must not run after unbind.
    target.exp = null;
  }
}
