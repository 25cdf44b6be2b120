/*
 * Entrance animation that shrinks the view from double size, untilts it from 25 degrees, and
 * slides it in from 80 pixels to the right while fading in. All five animators start together, and
 * the fade lasts mDuration * 3 / 2.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class ScaleRotateInAnimator extends BaseAnimator {

	@Override
	protected void animateView(View target) {
		this.getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(target, "scaleX", 2f, 1.5f, 1f)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(target, "scaleY", 2f, 1.5f, 1f)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(target, "rotation", 25f, 0f).setDuration(
						mDuration),
				ObjectAnimator.ofFloat(target, "translationX", 80, 0)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(target, "alpha", 0, 1).setDuration(
						mDuration * 3 / 2));
	}

}
