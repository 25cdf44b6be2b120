package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Dismisses SubjectMenuPopup once its slide-out animation has ended. The dismiss is posted through
 * SubjectMenuDismissTask, because a window must not be removed from inside the animation callback.
 */
class SubjectMenuAnimationListener implements Animation.AnimationListener {
	final SubjectMenuPopup popup;

	SubjectMenuAnimationListener(SubjectMenuPopup p) {
		popup = p;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.getContentView().post(new SubjectMenuDismissTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
