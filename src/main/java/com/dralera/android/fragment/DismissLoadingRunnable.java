package com.dralera.android.fragment;

class DismissLoadingRunnable implements Runnable {
	final ExerciseWebFragment fragment;

	DismissLoadingRunnable(ExerciseWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Posted task that dismisses the fragment's loading view.
		fragment.dismissLoading();
	}
}
