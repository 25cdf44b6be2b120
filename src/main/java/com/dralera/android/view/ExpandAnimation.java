/*
 * Grows a target view from zero to targetHeight over the animation, then sets its height to
 * WRAP_CONTENT and marks the owning ExpandableLayout opened.
 */
package com.dralera.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
	final ExpandableLayout owner;
	final View target;
	final int targetHeight;

	ExpandAnimation(ExpandableLayout owner, View target, int targetHeight) {
		super();
		this.owner = owner;
		this.target = target;
		this.targetHeight = targetHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		if (interpolatedTime == 1f) {
			owner.isOpened = true;
		}
		// For example, targetHeight 200 at time 0.25 gives 50 px; the last frame uses WRAP_CONTENT
		// rather than a fixed height.
		target.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight
				* interpolatedTime);
		target.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
