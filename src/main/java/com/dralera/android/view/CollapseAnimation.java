/*
 * Shrinks a target view's height from targetHeight toward zero over the animation, then hides it
 * and marks the owning ExpandableLayout closed.
 */
package com.dralera.android.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
	final ExpandableLayout owner;
	final View target;
	final int targetHeight;

	CollapseAnimation(ExpandableLayout owner, View target, int targetHeight) {
		super();
		this.owner = owner;
		this.target = target;
		this.targetHeight = targetHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		// On the final frame the view becomes GONE instead of being given a height; before that,
		// targetHeight 200 at time 0.25 gives 200 - 50 = 150 px.
		if (interpolatedTime == 1f) {
			target.setVisibility(View.GONE);
			owner.isOpened = false;
		} else {
			target.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
			target.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
