/*
 * Binds the payment result screen's title bar views, the order summary text views and the code
 * text and image into PayResultActivity, then clears all nine on unbind.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing any of the nine ids fails here with the quoted
   * field name, and castView converts each found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTextview'");
    target.mTitleCenterTextview = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTextview'");
    view = finder.findRequiredView(source, R.id.title_right_textview, "field 'mTitleRightTextview'");
    target.mTitleRightTextview = finder.castView(view, R.id.title_right_textview, "field 'mTitleRightTextview'");
    view = finder.findRequiredView(source, R.id.title_favorite_imgview, "field 'mTitleFavoriteImgview'");
    target.mTitleFavoriteImgview = finder.castView(view, R.id.title_favorite_imgview, "field 'mTitleFavoriteImgview'");
    // The four summary views that the order-detail response fills in: meal name, party size,
    // reserve time and shop address.
    view = finder.findRequiredView(source, R.id.pay_result_meal_name_tv, "field 'mMealNameTv'");
    target.mMealNameTv = finder.castView(view, R.id.pay_result_meal_name_tv, "field 'mMealNameTv'");
    view = finder.findRequiredView(source, R.id.pay_result_reserve_num_tv, "field 'mReserveNumTv'");
    target.mReserveNumTv = finder.castView(view, R.id.pay_result_reserve_num_tv, "field 'mReserveNumTv'");
    view = finder.findRequiredView(source, R.id.pay_result_reserve_time_tv, "field 'mReserveTimeTv'");
    target.mReserveTimeTv = finder.castView(view, R.id.pay_result_reserve_time_tv, "field 'mReserveTimeTv'");
    view = finder.findRequiredView(source, R.id.pay_result_shop_address_tv, "field 'mShopAddressTv'");
    target.mShopAddressTv = finder.castView(view, R.id.pay_result_shop_address_tv, "field 'mShopAddressTv'");
    // The code's text and its rendered image live in two separate views, which the activity fills
    // from the same order field.
    view = finder.findRequiredView(source, R.id.validate_code, "field 'validateCode'");
    target.validateCode = finder.castView(view, R.id.validate_code, "field 'validateCode'");
    view = finder.findRequiredView(source, R.id.validate_code_img, "field 'validateCodeImg'");
    target.validateCodeImg = finder.castView(view, R.id.validate_code_img, "field 'validateCodeImg'");
  }

  /**
   * Nulls every bound field, in the same order as bind, so the activity keeps no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleCenterTextview = null;
    target.mTitleRightTextview = null;
    target.mTitleFavoriteImgview = null;
    target.mMealNameTv = null;
    target.mReserveNumTv = null;
    target.mReserveTimeTv = null;
    target.mShopAddressTv = null;
    target.validateCode = null;
    target.validateCodeImg = null;
  }
}
