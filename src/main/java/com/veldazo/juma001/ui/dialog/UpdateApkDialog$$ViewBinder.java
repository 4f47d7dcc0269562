/*
 * Connects UpdateApkDialog to its layout. bind stores the progress view, root view, ignore button,
 * version and text views in their fields, and attaches debounced listeners so the ignore button
 * calls onCloseClick and the update button calls onUpdateClick; unbind clears the five fields.
 */
package com.veldazo.juma001.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class UpdateApkDialog$$ViewBinder<T extends UpdateApkDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_progress, "field 'downLoadProgress'");
    target.downLoadProgress = finder.castView(view, R.id.download_progress, "field 'downLoadProgress'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    // root_view is stored as a plain View, so no cast is made.
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.ignore, "field 'ignore' and method 'onCloseClick'");
    target.ignore = finder.castView(view, R.id.ignore, "field 'ignore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // The update button is looked up only to attach its listener; no field holds it.
    view = finder.findRequiredView(source, R.id.update, "method 'onUpdateClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.downLoadProgress = null;
    target.rootView = null;
    target.ignore = null;
    target.version = null;
    target.text = null;
  }
}
