/*
 * Shows the exercise fragment's loading view when run, so the call can be posted.
 */
package com.dralera.android.fragment;

class UpdateRunnable implements Runnable {
	final ExerciseWebFragment fragment;

	UpdateRunnable(ExerciseWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showLoadingView();
	}
}
