/*
 * Fills the widget fields of a PayActivity from a view hierarchy and later clears them again. bind
 * asks the Finder for each view by resource id inside source, casts it to the type of the matching
 * field and stores it on the target, working through the fields in a fixed order. unbind sets the
 * same thirty fields back to null. bind has to run before anything reads those fields, and after
 * unbind they hold null until bind runs again.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

/**
 * Accepts PayActivity or any subclass of it, so a subclass that inherits these fields can use the
 * same binder. It assigns PayActivity's package-private fields directly, which Java allows only
 * from the same package.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If source holds no view with a given id, the Finder fails with an
   * error built from the quoted field description, so the layout must contain all thirty ids. Each
   * cast takes the declared type of its field, so phone_textview becomes an EditText and
   * pretime_textview a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is held only until it has been cast and
    // stored.
    View view;
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterText'");
    target.mTitleCenterText = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterText'");
    view = finder.findRequiredView(source, R.id.title_favorite_imgview, "field 'mTitleFavoriteImageView'");
    target.mTitleFavoriteImageView = finder.castView(view, R.id.title_favorite_imgview, "field 'mTitleFavoriteImageView'");
    view = finder.findRequiredView(source, R.id.title_right_textview, "field 'mTitleRightText'");
    target.mTitleRightText = finder.castView(view, R.id.title_right_textview, "field 'mTitleRightText'");
    view = finder.findRequiredView(source, R.id.pretime_textview, "field 'mPreTimeTextView'");
    target.mPreTimeTextView = finder.castView(view, R.id.pretime_textview, "field 'mPreTimeTextView'");
    view = finder.findRequiredView(source, R.id.phone_textview, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.phone_textview, "field 'mPhoneTextView'");
    // These three count views feed the price arithmetic in PayActivity, which parses their text as
    // integers.
    view = finder.findRequiredView(source, R.id.pay_adult_num_edit, "field 'mPayAdultNumEditText'");
    target.mPayAdultNumEditText = finder.castView(view, R.id.pay_adult_num_edit, "field 'mPayAdultNumEditText'");
    view = finder.findRequiredView(source, R.id.pay_elder_num_edit, "field 'mPayElderNumEditText'");
    target.mPayElderNumEditText = finder.castView(view, R.id.pay_elder_num_edit, "field 'mPayElderNumEditText'");
    view = finder.findRequiredView(source, R.id.pay_children_num_edit, "field 'mPayChildrenNumEditText'");
    target.mPayChildrenNumEditText = finder.castView(view, R.id.pay_children_num_edit, "field 'mPayChildrenNumEditText'");
    view = finder.findRequiredView(source, R.id.adult_price, "field 'mAdultPrice'");
    target.mAdultPrice = finder.castView(view, R.id.adult_price, "field 'mAdultPrice'");
    view = finder.findRequiredView(source, R.id.elder_price, "field 'mElderPrice'");
    target.mElderPrice = finder.castView(view, R.id.elder_price, "field 'mElderPrice'");
    view = finder.findRequiredView(source, R.id.children_price, "field 'mChildrenPrice'");
    target.mChildrenPrice = finder.castView(view, R.id.children_price, "field 'mChildrenPrice'");
    view = finder.findRequiredView(source, R.id.coupon_price, "field 'mCouponPrice'");
    target.mCouponPrice = finder.castView(view, R.id.coupon_price, "field 'mCouponPrice'");
    view = finder.findRequiredView(source, R.id.subtotal_price, "field 'mSubtotalPrice'");
    target.mSubtotalPrice = finder.castView(view, R.id.subtotal_price, "field 'mSubtotalPrice'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    // The plus and minus buttons come in adult, elder, children order, matching the three count
    // views above.
    view = finder.findRequiredView(source, R.id.plus_adult_num_btn, "field 'mPlusAdultNumBtn'");
    target.mPlusAdultNumBtn = finder.castView(view, R.id.plus_adult_num_btn, "field 'mPlusAdultNumBtn'");
    view = finder.findRequiredView(source, R.id.plus_elder_num_btn, "field 'mPlusElderNumBtn'");
    target.mPlusElderNumBtn = finder.castView(view, R.id.plus_elder_num_btn, "field 'mPlusElderNumBtn'");
    view = finder.findRequiredView(source, R.id.plus_children_num_btn, "field 'mPlusChildrenNumBtn'");
    target.mPlusChildrenNumBtn = finder.castView(view, R.id.plus_children_num_btn, "field 'mPlusChildrenNumBtn'");
    view = finder.findRequiredView(source, R.id.cut_adult_num_btn, "field 'mCutAdultNumBtn'");
    target.mCutAdultNumBtn = finder.castView(view, R.id.cut_adult_num_btn, "field 'mCutAdultNumBtn'");
    view = finder.findRequiredView(source, R.id.cut_elder_num_btn, "field 'mCutElderNumBtn'");
    target.mCutElderNumBtn = finder.castView(view, R.id.cut_elder_num_btn, "field 'mCutElderNumBtn'");
    view = finder.findRequiredView(source, R.id.cut_children_num_btn, "field 'mCutChildrenNumBtn'");
    target.mCutChildrenNumBtn = finder.castView(view, R.id.cut_children_num_btn, "field 'mCutChildrenNumBtn'");
    // This layout and the coupon, pretime and integral layouts below are the rows that PayActivity
    // shows, hides or makes clickable for each meal.
    view = finder.findRequiredView(source, R.id.rebate_layout, "field 'mRebateLayout'");
    target.mRebateLayout = finder.castView(view, R.id.rebate_layout, "field 'mRebateLayout'");
    view = finder.findRequiredView(source, R.id.coupon_name, "field 'mCouponName'");
    target.mCouponName = finder.castView(view, R.id.coupon_name, "field 'mCouponName'");
    view = finder.findRequiredView(source, R.id.rebate_price, "field 'mRebatePrice'");
    target.mRebatePrice = finder.castView(view, R.id.rebate_price, "field 'mRebatePrice'");
    view = finder.findRequiredView(source, R.id.coupon_right_arrow, "field 'mCouponRightArrow'");
    target.mCouponRightArrow = finder.castView(view, R.id.coupon_right_arrow, "field 'mCouponRightArrow'");
    view = finder.findRequiredView(source, R.id.most_use_score_num, "field 'mMostUseScoreNum'");
    target.mMostUseScoreNum = finder.castView(view, R.id.most_use_score_num, "field 'mMostUseScoreNum'");
    view = finder.findRequiredView(source, R.id.total_score_num, "field 'mTotalScoreNum'");
    target.mTotalScoreNum = finder.castView(view, R.id.total_score_num, "field 'mTotalScoreNum'");
    view = finder.findRequiredView(source, R.id.score_edit_num, "field 'mScoreNumEditText'");
    target.mScoreNumEditText = finder.castView(view, R.id.score_edit_num, "field 'mScoreNumEditText'");
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout'");
    target.mCouponLayout = finder.castView(view, R.id.coupon_layout, "field 'mCouponLayout'");
    view = finder.findRequiredView(source, R.id.pretime_layout, "field 'mPreTimeLayout'");
    target.mPreTimeLayout = finder.castView(view, R.id.pretime_layout, "field 'mPreTimeLayout'");
    view = finder.findRequiredView(source, R.id.integral_layout, "field 'mIntegralLayout'");
    target.mIntegralLayout = finder.castView(view, R.id.integral_layout, "field 'mIntegralLayout'");
  }

  /**
   * Nulls every field that bind wrote, so the target keeps no references to the views. Any
   * listener that touches these fields after this point finds null.
   */
  @Override public void unbind(T target) {
    target.mTitleCenterText = null;
    target.mTitleFavoriteImageView = null;
    target.mTitleRightText = null;
    target.mPreTimeTextView = null;
    target.mPhoneTextView = null;
    target.mPayAdultNumEditText = null;
    target.mPayElderNumEditText = null;
    target.mPayChildrenNumEditText = null;
    target.mAdultPrice = null;
    target.mElderPrice = null;
    target.mChildrenPrice = null;
    target.mCouponPrice = null;
    target.mSubtotalPrice = null;
    target.mTotalPrice = null;
    target.mPlusAdultNumBtn = null;
    target.mPlusElderNumBtn = null;
    target.mPlusChildrenNumBtn = null;
    target.mCutAdultNumBtn = null;
    target.mCutElderNumBtn = null;
    target.mCutChildrenNumBtn = null;
    target.mRebateLayout = null;
    target.mCouponName = null;
    target.mRebatePrice = null;
    target.mCouponRightArrow = null;
    target.mMostUseScoreNum = null;
    target.mTotalScoreNum = null;
    target.mScoreNumEditText = null;
    target.mCouponLayout = null;
    target.mPreTimeLayout = null;
    target.mIntegralLayout = null;
  }
}
