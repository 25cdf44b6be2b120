package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Dismisses ModuleSelectionPopup once its scale-out animation has ended. The dismiss is posted,
 * because a window must not be removed from inside the animation callback.
 */
class DismissAnimationListener implements Animation.AnimationListener {
	final ModuleSelectionPopup popup;

	DismissAnimationListener(ModuleSelectionPopup p) {
		popup = p;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.getContentView().post(new Runnable() {
			@Override
			public void run() {
				popup.dismiss();
			}
		});
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
