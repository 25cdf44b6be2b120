package unnamed;

/**
 * The entrance animations a ShelfDialog can play. getAnimator makes a new animator each time, since
 * an animator set plays for one view.
 */
public enum AnimatorProvider {
	FLIP_IN_Y(FlipInYAnimator.class),
	SCALE_ROTATE_IN(ScaleRotateInAnimator.class),
	SLIDE_IN_DOWN(SlideInDownAnimator.class),
	SLIDE_IN_LEFT(SlideInLeftAnimator.class),
	SLIDE_IN_RIGHT(SlideInRightAnimator.class),
	SLIDE_IN_UP(SlideInUpAnimator.class);

	private final Class<? extends BaseAnimator> animatorClass;

	AnimatorProvider(Class<? extends BaseAnimator> animatorClass) {
		this.animatorClass = animatorClass;
	}

	public BaseAnimator getAnimator() {
		try {
			return animatorClass.newInstance();
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
