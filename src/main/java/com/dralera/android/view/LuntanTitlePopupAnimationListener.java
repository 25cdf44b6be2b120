package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Dismisses the popup once its slide-out animation has ended. The dismiss is posted, because a
 * window must not be removed from inside the animation callback.
 */
class LuntanTitlePopupAnimationListener implements Animation.AnimationListener {
	final LuntanTitlePopup popup;

	LuntanTitlePopupAnimationListener(LuntanTitlePopup p) {
		popup = p;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.getContentView().post(new LuntanTitlePopupDismissTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
