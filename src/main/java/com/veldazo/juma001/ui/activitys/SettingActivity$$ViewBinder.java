/*
 * Connects a SettingActivity instance to its inflated layout: bind looks up each required view by
 * resource id, casts it into the matching activity field, and attaches debounced click listeners
 * that call the activity's handler methods, while unbind clears the view fields afterwards. The
 * quoted string passed with each lookup names the field or method and appears only in the error
 * raised when a view is missing or has the wrong type.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every view listed
    // here must exist in the layout being bound; castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'titleCenterTextView'");
    target.titleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'titleCenterTextView'");
    view = finder.findRequiredView(source, R.id.modify, "field 'modifyText'");
    target.modifyText = finder.castView(view, R.id.modify, "field 'modifyText'");
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'bindPhoneStatus'");
    target.bindPhoneStatus = finder.castView(view, R.id.bind_phone, "field 'bindPhoneStatus'");
    view = finder.findRequiredView(source, R.id.phone_no, "field 'bindPhoneNo'");
    target.bindPhoneNo = finder.castView(view, R.id.phone_no, "field 'bindPhoneNo'");
    view = finder.findRequiredView(source, R.id.bind_wx_textview, "field 'bindWXStatus'");
    target.bindWXStatus = finder.castView(view, R.id.bind_wx_textview, "field 'bindWXStatus'");
    view = finder.findRequiredView(source, R.id.exit, "method 'onExitAccount'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on the exit row
    // calls onExitAccount once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExitAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_pwd_layout, "method 'onModifyPwdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModifyPwdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bind_phone_layout, "method 'onBindPhoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBindPhoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bind_weixin_layout, "method 'onBindWeixinClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBindWeixinClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_sug_layout, "method 'onSuggestionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSuggestionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_version_layout, "method 'onVersionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVersionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_about_layout, "method 'onAboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAboutClick();
      }
    });
  }

  /**
   * Nulls only the six view fields; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleCenterTextView = null;
    target.modifyText = null;
    target.version = null;
    target.bindPhoneStatus = null;
    target.bindPhoneNo = null;
    target.bindWXStatus = null;
  }
}
