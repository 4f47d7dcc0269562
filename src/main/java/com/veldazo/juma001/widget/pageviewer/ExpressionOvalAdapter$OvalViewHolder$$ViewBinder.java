/*
 * Sets the view holder's ovalImage field from the iv_expression view found in the given source,
 * failing with the field name in the message when that view is absent; unbind sets the field back
 * to null.
 */
package com.veldazo.juma001.widget.pageviewer;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class ExpressionOvalAdapter$OvalViewHolder$$ViewBinder<T extends ExpressionOvalAdapter.OvalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_expression, "field 'ovalImage'");
    target.ovalImage = finder.castView(view, R.id.iv_expression, "field 'ovalImage'");
  }

  @Override public void unbind(T target) {
    target.ovalImage = null;
  }
}
