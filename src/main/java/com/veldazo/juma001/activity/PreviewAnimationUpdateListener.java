/*
 * Drives a zoom: on each frame the animator's value is applied as both the X and Y scale, so the
 * layer grows evenly.
 */
package com.veldazo.juma001.activity;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 预览层放大动画：每一帧把动画值作为缩放比例。
 */
class PreviewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	private final CommunityEditActivity activity;
	private final View layer;

	PreviewAnimationUpdateListener(CommunityEditActivity activity, View layer) {
		this.activity = activity;
		this.layer = layer;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast needs an animator that produces Float values, such as one from
		// ValueAnimator.ofFloat. A value of 1.0 is the layer's normal size.
		float scale = (Float) animation.getAnimatedValue();
		layer.setScaleX(scale);
		layer.setScaleY(scale);
	}
}
