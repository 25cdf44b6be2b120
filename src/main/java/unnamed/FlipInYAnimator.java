/*
 * Entrance animation that flips the view in around its Y axis while fading it in and growing it
 * from zero scale. All four animators start together. The fade lasts mDuration * 3 / 2, for
 * example 750 when mDuration is 500, so it ends last.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FlipInYAnimator extends BaseAnimator {

	@Override
	protected void animateView(View target) {
		this.getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(target, "rotationY", 90, 88, 88, 45, 0)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(target, "alpha", 0, 0.4f, 0.8f, 1)
						.setDuration(mDuration * 3 / 2),
				ObjectAnimator.ofFloat(target, "scaleX", 0, 0.5f, 0.9f, 0.9f,
						1).setDuration(mDuration),
				ObjectAnimator.ofFloat(target, "scaleY", 0, 0.5f, 0.9f, 0.9f,
						1).setDuration(mDuration));
	}

}
