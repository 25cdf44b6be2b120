/*
 * Hides the exercise fragment's load view, but only when it exists and is currently visible;
 * otherwise nothing changes.
 */
package com.dralera.android.fragment;

import android.view.View;

class HideLoadViewRunnable implements Runnable {
	final ExerciseWebFragment fragment;

	HideLoadViewRunnable(ExerciseWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.loadView != null && fragment.loadView.getVisibility() == View.VISIBLE) {
			fragment.loadView.setVisibility(View.GONE);
		}
	}
}
