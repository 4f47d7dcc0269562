/*
 * Binds the views of one community list row to a CommunityItemAdapter.CommunityViewHolder and
 * releases them again. bind looks up each view id in the row and stores it in the matching holder
 * field. unbind clears all eleven fields, so the holder stops referencing the row's views.
 */
package com.veldazo.juma001.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class CommunityItemAdapter$CommunityViewHolder$$ViewBinder<T extends CommunityItemAdapter.CommunityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.essence, "field 'essence'");
    target.essence = finder.castView(view, R.id.essence, "field 'essence'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.photo_num, "field 'photoNum'");
    target.photoNum = finder.castView(view, R.id.photo_num, "field 'photoNum'");
    view = finder.findRequiredView(source, R.id.head, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address_time, "field 'addressTime'");
    target.addressTime = finder.castView(view, R.id.address_time, "field 'addressTime'");
    view = finder.findRequiredView(source, R.id.reply_num, "field 'replyNum'");
    target.replyNum = finder.castView(view, R.id.reply_num, "field 'replyNum'");
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    // imageView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = view;
  }

  @Override public void unbind(T target) {
    // Every field that bind sets is nulled here, in the same order, so none of the row's views
    // stay reachable through a detached holder.
    target.essence = null;
    target.title = null;
    target.subtitle = null;
    target.photo = null;
    target.photoNum = null;
    target.headImage = null;
    target.name = null;
    target.addressTime = null;
    target.replyNum = null;
    target.level = null;
    target.imageView = null;
  }
}
