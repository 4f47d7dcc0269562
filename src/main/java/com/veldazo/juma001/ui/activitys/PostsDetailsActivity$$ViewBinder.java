/*
 * Wires a PostsDetailsActivity to its layout views. bind looks up each required view by id in the
 * source and casts it into the matching activity field. It also attaches listeners that forward
 * clicks and touches to the activity's handler methods. unbind later clears those view fields.
 * bind must run after the activity's layout is in place, because a required view that is missing
 * makes the lookup throw.
 */
package com.veldazo.juma001.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;
import com.veldazo.juma001.widget.pageviewer.ExpressionPageviewer;

public class PostsDetailsActivity$$ViewBinder<T extends PostsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.posts_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.posts_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.community_comments_recyclerview, "field 'commentsRecyclerView'");
    target.commentsRecyclerView = finder.castView(view, R.id.community_comments_recyclerview, "field 'commentsRecyclerView'");
    view = finder.findRequiredView(source, R.id.community_sequence, "field 'communitySequence' and method 'setCommunitySequence'");
    target.communitySequence = finder.castView(view, R.id.community_sequence, "field 'communitySequence'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap reaches setCommunitySequence only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCommunitySequence();
      }
    });
    view = finder.findRequiredView(source, R.id.content_edit, "field 'mContentEdit' and method 'onClickEdit'");
    target.mContentEdit = finder.castView(view, R.id.content_edit, "field 'mContentEdit'");
    // The listener returns whatever onClickEdit returns. Because that is false, the EditText still
    // receives the touch, so it still gains focus and opens the keyboard.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClickEdit(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.emoji_viewpager, "field 'emojiViewPager'");
    target.emojiViewPager = finder.castView(view, R.id.emoji_viewpager, "field 'emojiViewPager'");
    view = finder.findRequiredView(source, R.id.emoji_img, "field 'emojiImage' and method 'onClickEmoji'");
    target.emojiImage = finder.castView(view, R.id.emoji_img, "field 'emojiImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEmoji();
      }
    });
    view = finder.findRequiredView(source, R.id.emoji_view, "field 'emojiView'");
    // The field is a plain View, so the found view is stored without a cast.
    target.emojiView = view;
    view = finder.findRequiredView(source, R.id.post_comments, "field 'postText' and method 'postComments'");
    target.postText = finder.castView(view, R.id.post_comments, "field 'postText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.postComments();
      }
    });
    // The back image has no field; only its click handler is bound, so nothing for it appears in
    // unbind.
    view = finder.findRequiredView(source, R.id.imageView_back, "method 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.titleBack();
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled. The listeners set on the views stay attached to
   * them.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.commentsRecyclerView = null;
    target.communitySequence = null;
    target.mContentEdit = null;
    target.emojiViewPager = null;
    target.emojiImage = null;
    target.emojiView = null;
    target.postText = null;
  }
}
