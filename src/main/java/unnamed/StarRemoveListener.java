package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Removes a star of StarBurstAnimator from its container once its animation has ended.
 */
class StarRemoveListener extends AnimatorListenerAdapter {
	final ViewGroup container;
	final View star;

	StarRemoveListener(ViewGroup container, View star) {
		this.container = container;
		this.star = star;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		container.removeView(star);
	}
}
