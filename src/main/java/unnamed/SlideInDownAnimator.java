/*
 * Entrance animation that slides the view down from 300 pixels above its place while fading in;
 * the fade lasts mDuration * 3 / 2.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class SlideInDownAnimator extends BaseAnimator {

	@Override
	protected void animateView(View target) {
		this.getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(target, "translationY", -300, 0)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(target, "alpha", 0, 1).setDuration(
						mDuration * 3 / 2));
	}

}
