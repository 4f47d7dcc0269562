/*
 * Binds UseNoticeActivity's web view field by resource id and routes clicks on the back view,
 * through a debouncing listener, to titleBack with the clicked view. unbind clears only webView.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class UseNoticeActivity$$ViewBinder<T extends UseNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.back, "method 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.titleBack(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
