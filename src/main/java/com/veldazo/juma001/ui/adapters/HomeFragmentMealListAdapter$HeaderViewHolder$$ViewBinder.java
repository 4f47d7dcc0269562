/*
 * Wires the header row of the home meal list to its layout. bind looks up the banner, three title,
 * three subtitle and three image views in the inflated header and stores them on the holder. It
 * then attaches click listeners to eight layout areas, each forwarding to one of the holder's
 * navigation methods. HomeFragmentMealListAdapter.HeaderViewHolder reaches this through
 * ButterKnife.bind in its constructor, so the fields are set before the adapter first binds data.
 * unbind clears the view fields again.
 */
package com.veldazo.juma001.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.veldazo.juma001.R;

/**
 * T is bounded by the header holder type, so the field assignments and method calls below compile
 * against that holder's package-private members. The binder keeps no state of its own.
 */
public class HomeFragmentMealListAdapter$HeaderViewHolder$$ViewBinder<T extends HomeFragmentMealListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description in its message when the id is missing from
    // the header layout. A layout edit that drops one of these ids therefore shows up at bind time
    // rather than as a null field later.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    // castView narrows the found View to the field's declared type, ConvenientBanner here, and
    // reuses the same id and description for its error.
    target.mConvenientBanner = finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.title3, "field 'title3'");
    target.title3 = finder.castView(view, R.id.title3, "field 'title3'");
    view = finder.findRequiredView(source, R.id.subtitle1, "field 'subtitle1'");
    target.subtitle1 = finder.castView(view, R.id.subtitle1, "field 'subtitle1'");
    view = finder.findRequiredView(source, R.id.subtitle2, "field 'subtitle2'");
    target.subtitle2 = finder.castView(view, R.id.subtitle2, "field 'subtitle2'");
    view = finder.findRequiredView(source, R.id.subtitle3, "field 'subtitle3'");
    target.subtitle3 = finder.castView(view, R.id.subtitle3, "field 'subtitle3'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    // From here each view is fetched only to carry a listener. The description names the holder
    // method instead of a field, and none of these views is stored.
    view = finder.findRequiredView(source, R.id.home_fragment_function_sign_layout, "method 'huiYuanTeXiangClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being handled, so a fast double tap starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.huiYuanTeXiangClick();
      }
    });
    view = finder.findRequiredView(source, R.id.integral_mail, "method 'enterMailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.enterMailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_fragment_function_strategy_layout, "method 'enterStrategyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.enterStrategyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_fragment_function_calendar_layout, "method 'enterCalendarClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.enterCalendarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.kuaiSuXiaDan_lyt, "method 'enterKuaiSuXiaDanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.enterKuaiSuXiaDanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.siRenDingZhi_lyt, "method 'enterSiRenDingZhiClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.enterSiRenDingZhiClick();
      }
    });
    view = finder.findRequiredView(source, R.id.jiaTingJu_lyt, "method 'enterWenXinJiaTingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.enterWenXinJiaTingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.jiQingSiShe_lyt, "method 'enterJiQingSiSheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.enterJiQingSiSheClick();
      }
    });
  }

  /**
   * Nulls the ten view fields that bind assigned. The eight click listeners stay set on their
   * views and keep referring to target.
   */
  @Override
  public void unbind(T target) {
    target.mConvenientBanner = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.subtitle1 = null;
    target.subtitle2 = null;
    target.subtitle3 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
  }
}
