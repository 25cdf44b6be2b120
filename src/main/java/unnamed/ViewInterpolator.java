package unnamed;

import android.view.View;

/**
 * Sets the interpolator of a view's property animations.
 */
public interface ViewInterpolator {
	void applyInterpolator(View view);
}
