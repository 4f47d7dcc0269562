/*
 * Binds a JumaCoinAlert to its layout, storing the coin and coin_title text views and sending
 * debounced clicks on the close view to onCloseClick.
 */
package com.veldazo.juma001.ui.dialog.appAlert;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class JumaCoinAlert$$ViewBinder<T extends JumaCoinAlert> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coin, "field 'coin'");
    target.coin = finder.castView(view, R.id.coin, "field 'coin'");
    // Both text views are required; a missing coin_title id makes binding fail with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.coin_title, "field 'coinTitle'");
    target.coinTitle = finder.castView(view, R.id.coin_title, "field 'coinTitle'");
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  /**
   * Both bound fields are cleared, so setCoin must not run after unbind.
   */
  @Override public void unbind(T target) {
    target.coin = null;
    target.coinTitle = null;
  }
}
