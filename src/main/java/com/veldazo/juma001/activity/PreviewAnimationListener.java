/*
 * When the preview layer's zoom animation ends, the view with id current_preview_layer goes back
 * to LAYER_TYPE_NONE. The start, cancel and repeat callbacks do nothing.
 */
package com.veldazo.juma001.activity;

import android.animation.Animator;
import android.view.View;

import com.veldazo.juma001.R;

/**
 * 预览层放大动画结束后，预览层不再用硬件层绘制。
 */
class PreviewAnimationListener implements Animator.AnimatorListener {

	private final CommunityEditActivity activity;

	PreviewAnimationListener(CommunityEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The view is looked up by id each time an animation ends; it is not held in a field.
		activity.findViewById(R.id.current_preview_layer).setLayerType(View.LAYER_TYPE_NONE, null);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
