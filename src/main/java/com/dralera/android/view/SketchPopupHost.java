package com.dralera.android.view;

import android.view.animation.Animation;

/**
 * Closes ChooseSubjectPopup once its slide-out animation has ended. The dismiss is posted through
 * DialogDismissTask, because a window must not be removed from inside the animation callback.
 */
class SketchPopupHost implements Animation.AnimationListener {
	final ChooseSubjectPopup dialog;

	SketchPopupHost(ChooseSubjectPopup popup) {
		dialog = popup;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.getContentView().post(new DialogDismissTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
