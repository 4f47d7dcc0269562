/*
 * Binds SuggestActivity's title text view and suggestion input by resource id, and makes clicks on
 * the confirm view call confirmServer. unbind clears only the two fields; the click listener stays
 * on the confirm view and keeps its reference to the target.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'titleCenterTextView'");
    target.titleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'titleCenterTextView'");
    view = finder.findRequiredView(source, R.id.suggest, "field 'suggest'");
    target.suggest = finder.castView(view, R.id.suggest, "field 'suggest'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirmServer'");
    // A debouncing listener, so rapid repeated taps on confirm collapse into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.confirmServer();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleCenterTextView = null;
    target.suggest = null;
  }
}
