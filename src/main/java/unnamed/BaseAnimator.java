package unnamed;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * Entrance animation of a view, such as ShelfDialog's content. Subclasses fill getAnimatorSet() in
 * animateView; attachTo resets the view and plays the set.
 */
public abstract class BaseAnimator {

	/**
	 * Default length of the movement, in ms; subclasses let alpha run 3 / 2 of it.
	 */
	public static final int DURATION = 400;

	protected int mDuration = DURATION;

	private AnimatorSet mAnimatorSet = new AnimatorSet();

	/**
	 * Adds the animators for target to getAnimatorSet().
	 */
	protected abstract void animateView(View target);

	/**
	 * Puts target back to its plain state, builds the animation for it and starts it.
	 */
	public void attachTo(View target) {
		reset(target);
		animateView(target);
		mAnimatorSet.start();
	}

	/**
	 * Clears what an earlier animation left on the view, pivoting about its centre.
	 */
	private void reset(View view) {
		ViewHelper.setPivotX(view, view.getMeasuredWidth() / 2.0f);
		ViewHelper.setPivotY(view, view.getMeasuredHeight() / 2.0f);
		ViewHelper.setAlpha(view, 1);
		ViewHelper.setScaleX(view, 1);
		ViewHelper.setScaleY(view, 1);
		ViewHelper.setTranslationX(view, 0);
		ViewHelper.setTranslationY(view, 0);
		ViewHelper.setRotation(view, 0);
		ViewHelper.setRotationY(view, 0);
		ViewHelper.setRotationX(view, 0);
	}

	/**
	 * Waits delay ms before the animation starts.
	 */
	public void setStartDelay(long delay) {
		mAnimatorSet.setStartDelay(delay);
	}

	public AnimatorSet getAnimatorSet() {
		return mAnimatorSet;
	}
}
