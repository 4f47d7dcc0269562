/*
 * Wires OrderDetailActivity's view fields and two click handlers to the views under whatever root
 * ButterKnife passes as source, and clears those fields again in unbind. bind looks each id up
 * with findRequiredView and converts it with castView, so a missing view or one of the wrong type
 * fails the whole bind with an exception naming the field. bind must run after the layout is in
 * place, as OrderDetailActivity.onCreate does by calling ButterKnife.bind right after
 * setContentView. unbind only nulls the seventeen fields; the listeners set in bind stay attached
 * to their views.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldazo.juma001.R;

public class OrderDetailActivity$$ViewBinder<T extends com.veldazo.juma001.ui.activitys.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings appear only in the exception message when a lookup or cast
   * fails, so they must keep naming the real target member for the error to point at the right
   * place.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    // castView takes its result type from the field being assigned, here TextView; if the layout
    // gives this id to another kind of view, the cast fails with a message built from the
    // description.
    target.mTitleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    view = finder.findRequiredView(source, R.id.order_detail_shop_imgview, "field 'mShopImgView'");
    target.mShopImgView = finder.castView(view, R.id.order_detail_shop_imgview, "field 'mShopImgView'");
    view = finder.findRequiredView(source, R.id.order_detail_meal_name_textview, "field 'mMealNameTextView'");
    target.mMealNameTextView = finder.castView(view, R.id.order_detail_meal_name_textview, "field 'mMealNameTextView'");
    view = finder.findRequiredView(source, R.id.order_detail_shop_name_textview, "field 'mShopNameTextView'");
    target.mShopNameTextView = finder.castView(view, R.id.order_detail_shop_name_textview, "field 'mShopNameTextView'");
    // The shop name is shown in two places, so it has a second id and field;
    // OrderDetailActivity.initViews writes the same text into both.
    view = finder.findRequiredView(source, R.id.order_detail_shop_name_textview2, "field 'mShopNameTextView2'");
    target.mShopNameTextView2 = finder.castView(view, R.id.order_detail_shop_name_textview2, "field 'mShopNameTextView2'");
    view = finder.findRequiredView(source, R.id.order_detail_shop_address_textview, "field 'mShopAddressTextView'");
    target.mShopAddressTextView = finder.castView(view, R.id.order_detail_shop_address_textview, "field 'mShopAddressTextView'");
    view = finder.findRequiredView(source, R.id.order_detail_order_id_textview, "field 'mOrderIdTextView'");
    target.mOrderIdTextView = finder.castView(view, R.id.order_detail_order_id_textview, "field 'mOrderIdTextView'");
    view = finder.findRequiredView(source, R.id.order_detail_pre_person_num_textview, "field 'mPrePersonNumberTextView'");
    target.mPrePersonNumberTextView = finder.castView(view, R.id.order_detail_pre_person_num_textview, "field 'mPrePersonNumberTextView'");
    view = finder.findRequiredView(source, R.id.order_detail_pre_time_textview, "field 'mPreTimeTextView'");
    target.mPreTimeTextView = finder.castView(view, R.id.order_detail_pre_time_textview, "field 'mPreTimeTextView'");
    view = finder.findRequiredView(source, R.id.order_detail_phone_textview, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.order_detail_phone_textview, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.order_detail_amount_textview, "field 'mAmountTextView'");
    target.mAmountTextView = finder.castView(view, R.id.order_detail_amount_textview, "field 'mAmountTextView'");
    view = finder.findRequiredView(source, R.id.order_detail_pre_time_textview2, "field 'mPreTimeTextView2'");
    target.mPreTimeTextView2 = finder.castView(view, R.id.order_detail_pre_time_textview2, "field 'mPreTimeTextView2'");
    view = finder.findRequiredView(source, R.id.order_detail_pay_btn, "field 'mPayButton'");
    target.mPayButton = finder.castView(view, R.id.order_detail_pay_btn, "field 'mPayButton'");
    view = finder.findRequiredView(source, R.id.order_detail_order_info_layout, "field 'mOrderInfoLayout'");
    target.mOrderInfoLayout = finder.castView(view, R.id.order_detail_order_info_layout, "field 'mOrderInfoLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_refund_btn, "field 'mRefundButton'");
    target.mRefundButton = finder.castView(view, R.id.order_detail_refund_btn, "field 'mRefundButton'");
    view = finder.findRequiredView(source, R.id.order_detail_pwd_textview, "field 'mPWDTextView'");
    target.mPWDTextView = finder.castView(view, R.id.order_detail_pwd_textview, "field 'mPWDTextView'");
    view = finder.findRequiredView(source, R.id.order_detail_order_status_textview, "field 'mOrderStatusTextView'");
    target.mOrderStatusTextView = finder.castView(view, R.id.order_detail_order_status_textview, "field 'mOrderStatusTextView'");
    // This view is not stored in a field; only its listener is kept, so unbind has nothing of it
    // to clear.
    view = finder.findRequiredView(source, R.id.order_detail_view, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that follow the first in quick succession, so a
    // double tap opens the next screen once; the clicked view is not passed on because onClick
    // takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The shop phone icon triggers callShopPhone, which starts a call through an ACTION_CALL
    // intent.
    view = finder.findRequiredView(source, R.id.order_detail_shop_phone_imgview, "method 'callShopPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callShopPhone();
      }
    });
  }

  /**
   * Only the field references are cleared; the views keep their click listeners, which still hold
   * the target, until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.mTitleCenterTextView = null;
    target.mShopImgView = null;
    target.mMealNameTextView = null;
    target.mShopNameTextView = null;
    target.mShopNameTextView2 = null;
    target.mShopAddressTextView = null;
    target.mOrderIdTextView = null;
    target.mPrePersonNumberTextView = null;
    target.mPreTimeTextView = null;
    target.mPhoneTextView = null;
    target.mAmountTextView = null;
    target.mPreTimeTextView2 = null;
    target.mPayButton = null;
    target.mOrderInfoLayout = null;
    target.mRefundButton = null;
    target.mPWDTextView = null;
    target.mOrderStatusTextView = null;
  }
}
