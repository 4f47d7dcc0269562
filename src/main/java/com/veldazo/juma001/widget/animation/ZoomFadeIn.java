/*
 * Entrance animation that scales a view from a tenth of its size to full size while fading it in,
 * all at once.
 */
package com.veldazo.juma001.widget.animation;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class ZoomFadeIn extends BaseViewAnimator {
	
	public ZoomFadeIn() {
	}

    @Override
    public void prepare(View target) {
    	 // These are integer halves of the size, held as the pivot throughout so the view grows
    	 // from its middle; width 201 gives pivotX 100.
    	 final float centerX = target.getWidth() / 2;
         final float centerY = target.getHeight() / 2;
		getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "scaleX", 0.1f, 1),
				ObjectAnimator.ofFloat(target, "scaleY", 0.1f, 1),
				ObjectAnimator.ofFloat(target, "alpha", 0, 1),
				ObjectAnimator.ofFloat(target, "pivotX", centerX, centerX, centerX, centerX, centerX),
		        ObjectAnimator.ofFloat(target, "pivotY", centerY, centerY, centerY, centerY, centerY));
    }



}
