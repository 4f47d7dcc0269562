/*
 * Wires an ActivityAlert to its inflated layout: the image view goes into the activity field, and
 * a debounced listener on the close view calls onCloseClick.
 */
package com.veldazo.juma001.ui.dialog.appAlert;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class ActivityAlert$$ViewBinder<T extends ActivityAlert> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.activity, "field 'activity'");
    target.activity = finder.castView(view, R.id.activity, "field 'activity'");
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the close view keeps its listener.
    target.activity = null;
  }
}
