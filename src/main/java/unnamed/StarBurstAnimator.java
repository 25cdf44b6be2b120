package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Bursts copies of a star drawable out of a view's centre inside a FrameLayout. Each star flies off
 * in a random direction, spins, and fades out during the last part of its life, then is removed.
 * Scale, alpha and spin of each star are picked at random within the set ranges.
 */
public class StarBurstAnimator {
	private final FrameLayout container;
	private final int maxStars;
	private final int drawableRes;
	private final long timeToLive;
	private final Random random = new Random();

	private long fadeDuration;
	private TimeInterpolator fadeInterpolator;
	private float minRotation = 0;
	private float maxRotation = 0;
	private float minScale = 1;
	private float maxScale = 1;
	private float minAlpha = 1;
	private float maxAlpha = 1;

	/**
	 * At most maxStars stars are shown per burst, each living timeToLive ms.
	 */
	public StarBurstAnimator(FrameLayout container, int maxStars, int drawableRes, long timeToLive) {
		this.container = container;
		this.maxStars = maxStars;
		this.drawableRes = drawableRes;
		this.timeToLive = timeToLive;
		this.fadeDuration = timeToLive;
	}

	/**
	 * The stars fade out over their last duration ms, eased by interpolator.
	 */
	public StarBurstAnimator setDuration(int duration, TimeInterpolator interpolator) {
		this.fadeDuration = Math.min(duration, timeToLive);
		this.fadeInterpolator = interpolator;
		return this;
	}

	/**
	 * Each star spins by an angle between min and max degrees over its life.
	 */
	public StarBurstAnimator setRotation(float min, float max) {
		this.minRotation = min;
		this.maxRotation = max;
		return this;
	}

	public StarBurstAnimator setScaleRange(float min, float max) {
		this.minScale = min;
		this.maxScale = max;
		return this;
	}

	/**
	 * Starting alpha of each star, before it fades to 0.
	 */
	public StarBurstAnimator setAlphaRange(float min, float max) {
		this.minAlpha = min;
		this.maxAlpha = max;
		return this;
	}

	/**
	 * Sends count stars (no more than the maximum) out from the centre of emitter, which must lie
	 * inside the container.
	 */
	public void animate(View emitter, int count) {
		int[] containerLocation = new int[2];
		int[] emitterLocation = new int[2];
		container.getLocationInWindow(containerLocation);
		emitter.getLocationInWindow(emitterLocation);
		float centerX = emitterLocation[0] - containerLocation[0] + emitter.getWidth() / 2f;
		float centerY = emitterLocation[1] - containerLocation[1] + emitter.getHeight() / 2f;
		// Stars travel up to the distance from the centre to the container's far corner.
		float maxDistance = (float) Math.hypot(Math.max(centerX, container.getWidth() - centerX),
				Math.max(centerY, container.getHeight() - centerY));

		Drawable star = container.getResources().getDrawable(drawableRes);
		float halfWidth = star.getIntrinsicWidth() / 2f;
		float halfHeight = star.getIntrinsicHeight() / 2f;

		int stars = Math.min(count, maxStars);
		for (int i = 0; i < stars; i++) {
			ImageView view = new ImageView(container.getContext());
			view.setImageResource(drawableRes);
			container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			float startX = centerX - halfWidth;
			float startY = centerY - halfHeight;
			double angle = random.nextDouble() * 2 * Math.PI;
			float distance = maxDistance * (0.3f + 0.7f * random.nextFloat());
			float scale = between(minScale, maxScale);
			float alpha = between(minAlpha, maxAlpha);
			float rotation = between(minRotation, maxRotation);

			view.setScaleX(scale);
			view.setScaleY(scale);
			view.setAlpha(alpha);
			view.setTranslationX(startX);
			view.setTranslationY(startY);

			AnimatorSet move = new AnimatorSet();
			move.playTogether(
					ObjectAnimator.ofFloat(view, "translationX", startX, startX + (float) (distance * Math.cos(angle))),
					ObjectAnimator.ofFloat(view, "translationY", startY, startY + (float) (distance * Math.sin(angle))),
					ObjectAnimator.ofFloat(view, "rotation", 0, rotation));
			move.setDuration(timeToLive);

			ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", alpha, 0);
			fade.setDuration(fadeDuration);
			fade.setStartDelay(timeToLive - fadeDuration);
			if (fadeInterpolator != null) {
				fade.setInterpolator(fadeInterpolator);
			}

			AnimatorSet set = new AnimatorSet();
			set.playTogether(move, fade);
			set.addListener(new StarRemoveListener(container, view));
			set.start();
		}
	}

	private float between(float min, float max) {
		return min + (max - min) * random.nextFloat();
	}
}
