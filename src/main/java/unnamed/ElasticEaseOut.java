package unnamed;

import android.view.animation.Interpolator;

/**
 * Elastic ease-out: overshoots the end value and settles on it in shrinking swings, like a spring
 * let go.
 */
public class ElasticEaseOut implements Interpolator {
	/**
	 * Length of one swing, as a fraction of the whole animation.
	 */
	private static final float PERIOD = 0.3f;

	@Override
	public float getInterpolation(float t) {
		if (t == 0f || t == 1f) {
			return t;
		}
		// The swing starts a quarter period early so the curve begins at 0.
		float shift = PERIOD / 4;
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - shift) * (2 * Math.PI) / PERIOD) + 1);
	}
}
