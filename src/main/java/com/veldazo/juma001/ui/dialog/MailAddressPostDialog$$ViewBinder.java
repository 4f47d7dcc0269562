/*
 * Connects MailAddressPostDialog to its layout. bind looks up each required view by id, stores it
 * in the matching field and attaches debounced click listeners that call onClickAgain and
 * confirmOrder; unbind clears the four fields.
 */
package com.veldazo.juma001.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class MailAddressPostDialog$$ViewBinder<T extends MailAddressPostDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the source
    // layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.subtitle, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.try_again, "field 'tryText' and method 'onClickAgain'");
    target.tryText = finder.castView(view, R.id.try_again, "field 'tryText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAgain();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmText' and method 'confirmOrder'");
    target.confirmText = finder.castView(view, R.id.confirm, "field 'confirmText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmOrder();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.subTitle = null;
    target.tryText = null;
    target.confirmText = null;
  }
}
