package com.veldazo.juma001.ui.dialog.appAlert;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

/**
 * Binds a GiftAlert to its layout. The name view goes into giftName, the close view calls
 * onCloseClick and the enter_coupon view calls onEnterCouponClick, each through a debounced
 * listener.
 */
public class GiftAlert$$ViewBinder<T extends GiftAlert> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'giftName'");
    target.giftName = finder.castView(view, R.id.name, "field 'giftName'");
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // The gift layout must also contain an enter_coupon view, or binding fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.enter_coupon, "method 'onEnterCouponClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnterCouponClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.giftName = null;
  }
}
