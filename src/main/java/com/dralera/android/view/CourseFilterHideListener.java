package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Dismisses the CourseFilterPopup after its slide-out animation. The dismiss is posted, because a
 * window must not be removed from inside the animation callback.
 */
class CourseFilterHideListener implements Animation.AnimationListener, Runnable {
	final CourseFilterPopup popup;

	CourseFilterHideListener(CourseFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.getContentView().post(this);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void run() {
		popup.dismiss();
	}
}
