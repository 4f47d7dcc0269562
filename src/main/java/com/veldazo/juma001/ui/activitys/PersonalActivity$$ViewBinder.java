/*
 * Connects each view field of PersonalActivity to the view with the matching layout id, and clears
 * those fields again. bind runs when PersonalActivity calls ButterKnife.bind(this) in onCreate, so
 * the activity's fields are filled before any of its setup code reads them. unbind sets every
 * bound field back to null. The 24 fields written in bind are the same 24 cleared in unbind, so
 * the two methods must be changed together.
 */
package com.veldazo.juma001.ui.activitys;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.widget.ZoomImageView;

/**
 * The bound on T lets one binder serve PersonalActivity or a subclass. The binder writes the
 * activity's package-level view fields directly, which is why it lives in the same package.
 */
public class PersonalActivity$$ViewBinder<T extends com.veldazo.juma001.ui.activitys.PersonalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in. Every lookup goes through findRequiredView,
   * so a missing id fails at bind time with an exception quoting the field description, instead of
   * leaving a null field. The quoted string is used only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. Each pair first finds the view, then
    // castView converts it to the field's declared type, failing with the same description if the
    // layout uses another class at that id.
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTV'");
    target.mTitleCenterTV = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTV'");
    view = finder.findRequiredView(source, R.id.title_right_textview, "field 'mTitleRightTV'");
    target.mTitleRightTV = finder.castView(view, R.id.title_right_textview, "field 'mTitleRightTV'");
    view = finder.findRequiredView(source, R.id.title_favorite_imgview, "field 'mTitleFavoriteIMG'");
    target.mTitleFavoriteIMG = finder.castView(view, R.id.title_favorite_imgview, "field 'mTitleFavoriteIMG'");
    view = finder.findRequiredView(source, R.id.dynamic_grid, "field 'mDynamicGridView'");
    target.mDynamicGridView = finder.castView(view, R.id.dynamic_grid, "field 'mDynamicGridView'");
    view = finder.findRequiredView(source, R.id.mine_nikename_layout, "field 'mNikeNameLayout'");
    target.mNikeNameLayout = finder.castView(view, R.id.mine_nikename_layout, "field 'mNikeNameLayout'");
    view = finder.findRequiredView(source, R.id.mine_nikename_tv, "field 'mNikeNameTextView'");
    target.mNikeNameTextView = finder.castView(view, R.id.mine_nikename_tv, "field 'mNikeNameTextView'");
    view = finder.findRequiredView(source, R.id.mine_gender_layout, "field 'mGenderLayout'");
    target.mGenderLayout = finder.castView(view, R.id.mine_gender_layout, "field 'mGenderLayout'");
    view = finder.findRequiredView(source, R.id.mine_gender_tv, "field 'mGenderTextView'");
    target.mGenderTextView = finder.castView(view, R.id.mine_gender_tv, "field 'mGenderTextView'");
    view = finder.findRequiredView(source, R.id.mine_age_layout, "field 'mAgeLayout'");
    target.mAgeLayout = finder.castView(view, R.id.mine_age_layout, "field 'mAgeLayout'");
    view = finder.findRequiredView(source, R.id.mine_age_tv, "field 'mAgeTextView'");
    target.mAgeTextView = finder.castView(view, R.id.mine_age_tv, "field 'mAgeTextView'");
    view = finder.findRequiredView(source, R.id.mine_constellation_layout, "field 'mConstellationLayout'");
    target.mConstellationLayout = finder.castView(view, R.id.mine_constellation_layout, "field 'mConstellationLayout'");
    view = finder.findRequiredView(source, R.id.mine_constellation_tv, "field 'mConstellationTextView'");
    target.mConstellationTextView = finder.castView(view, R.id.mine_constellation_tv, "field 'mConstellationTextView'");
    view = finder.findRequiredView(source, R.id.mine_location_layout, "field 'mLocationLayout'");
    target.mLocationLayout = finder.castView(view, R.id.mine_location_layout, "field 'mLocationLayout'");
    view = finder.findRequiredView(source, R.id.mine_location_tv, "field 'mLocationTextView'");
    target.mLocationTextView = finder.castView(view, R.id.mine_location_tv, "field 'mLocationTextView'");
    view = finder.findRequiredView(source, R.id.mine_tag_layout, "field 'mTagLayout'");
    target.mTagLayout = finder.castView(view, R.id.mine_tag_layout, "field 'mTagLayout'");
    view = finder.findRequiredView(source, R.id.mine_tag_tv, "field 'mTagTextView'");
    target.mTagTextView = finder.castView(view, R.id.mine_tag_tv, "field 'mTagTextView'");
    view = finder.findRequiredView(source, R.id.mine_signature_layout, "field 'mSignatureLayout'");
    target.mSignatureLayout = finder.castView(view, R.id.mine_signature_layout, "field 'mSignatureLayout'");
    view = finder.findRequiredView(source, R.id.mine_signature_tv, "field 'mSignatureTextView'");
    target.mSignatureTextView = finder.castView(view, R.id.mine_signature_tv, "field 'mSignatureTextView'");
    view = finder.findRequiredView(source, R.id.personal_layout_1, "field 'mLayout1'");
    target.mLayout1 = finder.castView(view, R.id.personal_layout_1, "field 'mLayout1'");
    view = finder.findRequiredView(source, R.id.personal_layout_2, "field 'mLayout2'");
    target.mLayout2 = finder.castView(view, R.id.personal_layout_2, "field 'mLayout2'");
    // The cast target is the custom ZoomImageView, so the layout must declare that class at
    // zoom_image_view.
    view = finder.findRequiredView(source, R.id.zoom_image_view, "field 'mZoomImageView'");
    target.mZoomImageView = finder.castView(view, R.id.zoom_image_view, "field 'mZoomImageView'");
    view = finder.findRequiredView(source, R.id.translucence_layout, "field 'mTranslucenceLayout'");
    target.mTranslucenceLayout = finder.castView(view, R.id.translucence_layout, "field 'mTranslucenceLayout'");
    view = finder.findRequiredView(source, R.id.completeTransparent, "field 'mCompleteTextView'");
    target.mCompleteTextView = finder.castView(view, R.id.completeTransparent, "field 'mCompleteTextView'");
    // The id mine_tag_flowlayout is bound to the plainly named field mLayout, which is the
    // container that setupTagView fills with tag labels.
    view = finder.findRequiredView(source, R.id.mine_tag_flowlayout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.mine_tag_flowlayout, "field 'mLayout'");
  }

  /**
   * Any field added to bind needs a matching null assignment here; otherwise the target keeps a
   * reference to a view from the old layout after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleCenterTV = null;
    target.mTitleRightTV = null;
    target.mTitleFavoriteIMG = null;
    target.mDynamicGridView = null;
    target.mNikeNameLayout = null;
    target.mNikeNameTextView = null;
    target.mGenderLayout = null;
    target.mGenderTextView = null;
    target.mAgeLayout = null;
    target.mAgeTextView = null;
    target.mConstellationLayout = null;
    target.mConstellationTextView = null;
    target.mLocationLayout = null;
    target.mLocationTextView = null;
    target.mTagLayout = null;
    target.mTagTextView = null;
    target.mSignatureLayout = null;
    target.mSignatureTextView = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mZoomImageView = null;
    target.mTranslucenceLayout = null;
    target.mCompleteTextView = null;
    target.mLayout = null;
  }
}
