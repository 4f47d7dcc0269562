/*
 * Binds a CouponAlert to its layout. The name view goes into couponName, the close view calls
 * onCloseClick and the enter_coupon view calls onEnterCouponClick, each through a debounced
 * listener that drops rapid repeat clicks.
 */
package com.veldazo.juma001.ui.dialog.appAlert;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class CouponAlert$$ViewBinder<T extends CouponAlert> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'couponName'");
    target.couponName = finder.castView(view, R.id.name, "field 'couponName'");
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.enter_coupon, "method 'onEnterCouponClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnterCouponClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only couponName is cleared, so setCouponName must not run after unbind.
    target.couponName = null;
  }
}
