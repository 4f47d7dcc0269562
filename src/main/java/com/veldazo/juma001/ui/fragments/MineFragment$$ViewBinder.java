/*
 * Binds the views of MineFragment's inflated layout to its fields, for ButterKnife. bind runs on
 * ButterKnife.bind(this, rootView) and fills 18 fields, each from one view id looked up in the
 * source and cast to that field's type. unbind sets the same 18 fields back to null. Adding a
 * @Bind field to MineFragment needs a matching pair of lines in bind and a matching null in
 * unbind.
 */
package com.veldazo.juma001.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView fails right away if the id is missing from the
     * source layout, and castView converts the view to the field's declared type. The quoted
     * "field 'name'" text only labels the error for that field, so a missing or wrongly typed view
     * names the field that broke. The order of the pairs has no effect, since every field is set
     * on its own.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The local view is reused for every lookup and holds only the view found most recently.
        View view = finder.findRequiredView(source, R.id.mine_photo_imgview, "field 'mMinePhotoImgview'");
        target.mMinePhotoImgview = finder.castView(view, R.id.mine_photo_imgview, "field 'mMinePhotoImgview'");
        view = finder.findRequiredView(source, R.id.mine_photo_bg_imgview, "field 'mMinePhotoBgImgview'");
        target.mMinePhotoBgImgview = finder.castView(view, R.id.mine_photo_bg_imgview, "field 'mMinePhotoBgImgview'");
        view = finder.findRequiredView(source, R.id.mine_order_layout, "field 'mOrderLayout'");
        target.mOrderLayout = finder.castView(view, R.id.mine_order_layout, "field 'mOrderLayout'");
        view = finder.findRequiredView(source, R.id.mine_welfare_layout, "field 'mCouponLayout'");
        target.mCouponLayout = finder.castView(view, R.id.mine_welfare_layout, "field 'mCouponLayout'");
        view = finder.findRequiredView(source, R.id.mine_favorite_layout, "field 'mFavoriteLayout'");
        target.mFavoriteLayout = finder.castView(view, R.id.mine_favorite_layout, "field 'mFavoriteLayout'");
        view = finder.findRequiredView(source, R.id.mine_setting_layout, "field 'mSettingLayout'");
        target.mSettingLayout = finder.castView(view, R.id.mine_setting_layout, "field 'mSettingLayout'");
        view = finder.findRequiredView(source, R.id.mine_help_layout, "field 'mHelpLayout'");
        target.mHelpLayout = finder.castView(view, R.id.mine_help_layout, "field 'mHelpLayout'");
        view = finder.findRequiredView(source, R.id.edit_personal_info_imgbtn, "field 'mEditPersonalInfo'");
        target.mEditPersonalInfo = finder.castView(view, R.id.edit_personal_info_imgbtn, "field 'mEditPersonalInfo'");
        view = finder.findRequiredView(source, R.id.gender, "field 'mMineGenderImg'");
        target.mMineGenderImg = finder.castView(view, R.id.gender, "field 'mMineGenderImg'");
        view = finder.findRequiredView(source, R.id.integral, "field 'integralText'");
        target.integralText = finder.castView(view, R.id.integral, "field 'integralText'");
        view = finder.findRequiredView(source, R.id.level, "field 'levelText'");
        target.levelText = finder.castView(view, R.id.level, "field 'levelText'");
        view = finder.findRequiredView(source, R.id.vita, "field 'vitaText'");
        target.vitaText = finder.castView(view, R.id.vita, "field 'vitaText'");
        view = finder.findRequiredView(source, R.id.mine_nikename_textview, "field 'nickNameText'");
        target.nickNameText = finder.castView(view, R.id.mine_nikename_textview, "field 'nickNameText'");
        view = finder.findRequiredView(source, R.id.personal_layout_1, "field 'mLayout1'");
        target.mLayout1 = finder.castView(view, R.id.personal_layout_1, "field 'mLayout1'");
        view = finder.findRequiredView(source, R.id.personal_layout_2, "field 'mLayout2'");
        target.mLayout2 = finder.castView(view, R.id.personal_layout_2, "field 'mLayout2'");
        view = finder.findRequiredView(source, R.id.zoom_image_view, "field 'mZoomImageView'");
        target.mZoomImageView = finder.castView(view, R.id.zoom_image_view, "field 'mZoomImageView'");
        view = finder.findRequiredView(source, R.id.completeTransparent, "field 'mCompleteTextView'");
        target.mCompleteTextView = finder.castView(view, R.id.completeTransparent, "field 'mCompleteTextView'");
        view = finder.findRequiredView(source, R.id.translucence_layout, "field 'mTranslucenceLayout'");
        target.mTranslucenceLayout = finder.castView(view, R.id.translucence_layout, "field 'mTranslucenceLayout'");
    }

    /**
     * Clears exactly the fields that bind set, so the fragment stops holding references to a view
     * hierarchy that is gone. A field added to bind but not here would keep its old view after
     * unbind.
     */
    public void unbind(T target) {
        target.mMinePhotoImgview = null;
        target.mMinePhotoBgImgview = null;
        target.mOrderLayout = null;
        target.mCouponLayout = null;
        target.mFavoriteLayout = null;
        target.mSettingLayout = null;
        target.mHelpLayout = null;
        target.mEditPersonalInfo = null;
        target.mMineGenderImg = null;
        target.integralText = null;
        target.levelText = null;
        target.vitaText = null;
        target.nickNameText = null;
        target.mLayout1 = null;
        target.mLayout2 = null;
        target.mZoomImageView = null;
        target.mCompleteTextView = null;
        target.mTranslucenceLayout = null;
    }
}
