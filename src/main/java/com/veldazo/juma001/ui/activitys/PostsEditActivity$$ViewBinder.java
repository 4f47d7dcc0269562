/*
 * Binds the post-editing screen's views to the activity's fields and wires click and touch
 * listeners to its handler methods, then clears those fields on unbind. bind looks up each view by
 * id through the Finder, which throws if a required view is missing and names the given
 * description in the error, then casts it to the field's type. The location, camera and photo
 * views get only listeners and no field. unbind nulls exactly the ten fields that bind assigns.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

/**
 * The bound T extends PostsEditActivity, so the binder can write the activity's package-private
 * fields and call its package-private handlers directly.
 */
public class PostsEditActivity$$ViewBinder<T extends PostsEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'titleCenterTextView'");
    target.titleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'titleCenterTextView'");
    // This view backs both a field and a click handler, so the listener is attached to the same
    // reference after the cast.
    view = finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextView' and method 'onClickSubmit'");
    target.titleRightTextView = finder.castView(view, R.id.title_right_textview, "field 'titleRightTextView'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on submit reaches onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.photo_list, "field 'photoList'");
    target.photoList = finder.castView(view, R.id.photo_list, "field 'photoList'");
    view = finder.findRequiredView(source, R.id.emoji_viewpager, "field 'emojiViewPager'");
    target.emojiViewPager = finder.castView(view, R.id.emoji_viewpager, "field 'emojiViewPager'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.close_location, "field 'locationClose'");
    target.locationClose = finder.castView(view, R.id.close_location, "field 'locationClose'");
    view = finder.findRequiredView(source, R.id.emoji, "field 'emoji' and method 'callEmoji'");
    target.emoji = finder.castView(view, R.id.emoji, "field 'emoji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callEmoji();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onClickTitleEdit'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The touch listener returns the handler's result; both edit handlers return false, so the
    // EditText still receives the touch and can take focus.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClickTitleEdit(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content' and method 'onClickContentEdit'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClickContentEdit(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_progress, "field 'uploadProgress'");
    target.uploadProgress = finder.castView(view, R.id.upload_progress, "field 'uploadProgress'");
    // No field holds this view; only its listener keeps a reference to target.
    view = finder.findRequiredView(source, R.id.location_view, "method 'closeOpenLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeOpenLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.camera, "method 'callCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.photo, "method 'callPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callPhoto();
      }
    });
  }

  /**
   * Only fields are nulled here; the listeners set in bind stay on the views and still reference
   * target.
   */
  @Override public void unbind(T target) {
    target.titleCenterTextView = null;
    target.titleRightTextView = null;
    target.photoList = null;
    target.emojiViewPager = null;
    target.addressText = null;
    target.locationClose = null;
    target.emoji = null;
    target.title = null;
    target.content = null;
    target.uploadProgress = null;
  }
}
