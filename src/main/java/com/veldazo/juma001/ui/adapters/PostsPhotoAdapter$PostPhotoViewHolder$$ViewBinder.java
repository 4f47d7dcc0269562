/*
 * Wires a post photo view holder to its layout. bind looks up the required image view by id and
 * stores it in the holder's photo field. It routes clicks on that view to onClickImage, and unbind
 * only clears the field.
 */
package com.veldazo.juma001.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class PostsPhotoAdapter$PostPhotoViewHolder$$ViewBinder<T extends PostsPhotoAdapter.PostPhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_mine_personal_photo_imgview, "field 'photo' and method 'onClickImage'");
    target.photo = finder.castView(view, R.id.item_mine_personal_photo_imgview, "field 'photo'");
    // The listener is debounced, so quick repeated taps call onClickImage only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickImage();
        }
      });
  }

  @Override public void unbind(T target) {
    target.photo = null;
  }
}
