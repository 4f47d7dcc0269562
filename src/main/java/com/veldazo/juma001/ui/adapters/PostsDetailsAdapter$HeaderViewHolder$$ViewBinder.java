/*
 * Binds the post details header holder's single root LinearLayout by id, with castView giving the
 * field's type, and sets it back to null on unbind. A header layout without that id fails when the
 * holder is constructed.
 */
package com.veldazo.juma001.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class PostsDetailsAdapter$HeaderViewHolder$$ViewBinder<T extends PostsDetailsAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.community_detail_header_rootview, "field 'headerRootView'");
    target.headerRootView = finder.castView(view, R.id.community_detail_header_rootview, "field 'headerRootView'");
  }

  @Override public void unbind(T target) {
    target.headerRootView = null;
  }
}
