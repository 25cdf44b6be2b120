/*
 * Applies one cached interpolator, the default of a new ValueAnimator, to a view's property
 * animator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

class ViewInterpolatorImpl implements ViewInterpolator {
	private TimeInterpolator interpolator;

	@Override
	public void applyInterpolator(View view) {
		// Created lazily on first use and reused for every later view.
		if (interpolator == null) {
			interpolator = new ValueAnimator().getInterpolator();
		}
		view.animate().setInterpolator(interpolator);
	}
}
