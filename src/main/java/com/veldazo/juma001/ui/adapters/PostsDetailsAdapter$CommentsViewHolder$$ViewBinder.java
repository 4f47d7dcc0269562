/*
 * Wires each view field of a comments row holder to the view with the matching id in the row
 * layout, then clears those fields again on unbind. bind looks up each id in source with
 * findRequiredView and casts the result to the field's declared type with castView. The quoted
 * field name is passed only as a description for error messages. ButterKnife.bind(this, itemView)
 * in the CommentsViewHolder constructor reaches this binder, so every field is set before the
 * adapter reads any of them.
 */
package com.veldazo.juma001.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.widget.base.CircleImageView;

public class PostsDetailsAdapter$CommentsViewHolder$$ViewBinder<T extends PostsDetailsAdapter.CommentsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source. A row layout missing any of these
   * thirteen ids therefore breaks as soon as the holder is constructed, rather than later with a
   * null field during binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commenter_head_imgview, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.commenter_head_imgview, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.commenter_name_textview, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.commenter_name_textview, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.commenter_age_textview, "field 'ageTextView'");
    target.ageTextView = finder.castView(view, R.id.commenter_age_textview, "field 'ageTextView'");
    view = finder.findRequiredView(source, R.id.commenter_flag_textview, "field 'flagTextView'");
    target.flagTextView = finder.castView(view, R.id.commenter_flag_textview, "field 'flagTextView'");
    view = finder.findRequiredView(source, R.id.commenter_posts_position_textview, "field 'positionTextView'");
    target.positionTextView = finder.castView(view, R.id.commenter_posts_position_textview, "field 'positionTextView'");
    view = finder.findRequiredView(source, R.id.commenter_posts_time_textview, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.commenter_posts_time_textview, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.comments_content_boutique, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.comments_content_boutique, "field 'contentTextView'");
    view = finder.findRequiredView(source, R.id.comments_praise_num_textview, "field 'praiseNumTextView'");
    target.praiseNumTextView = finder.castView(view, R.id.comments_praise_num_textview, "field 'praiseNumTextView'");
    view = finder.findRequiredView(source, R.id.comments_reply, "field 'replyLinearLayout'");
    target.replyLinearLayout = finder.castView(view, R.id.comments_reply, "field 'replyLinearLayout'");
    view = finder.findRequiredView(source, R.id.more_tips_textview, "field 'moreTipsTextView'");
    target.moreTipsTextView = finder.castView(view, R.id.more_tips_textview, "field 'moreTipsTextView'");
    view = finder.findRequiredView(source, R.id.comments_reply_layout, "field 'replyListLayout'");
    target.replyListLayout = finder.castView(view, R.id.comments_reply_layout, "field 'replyListLayout'");
    // bottomLine is declared as a plain View, so the found view is assigned directly and needs no
    // cast.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.commenter_personal_info_layout, "field 'personalInfoLayout'");
    target.personalInfoLayout = finder.castView(view, R.id.commenter_personal_info_layout, "field 'personalInfoLayout'");
  }

  /**
   * Sets the same thirteen fields assigned in bind back to null, so the holder drops its view
   * references. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.nameTextView = null;
    target.ageTextView = null;
    target.flagTextView = null;
    target.positionTextView = null;
    target.timeTextView = null;
    target.contentTextView = null;
    target.praiseNumTextView = null;
    target.replyLinearLayout = null;
    target.moreTipsTextView = null;
    target.replyListLayout = null;
    target.bottomLine = null;
    target.personalInfoLayout = null;
  }
}
