/*
 * Hides the exercise fragment's menu whenever a refresh is reported.
 */
package com.dralera.android.fragment;

import unnamed.RefreshListener;

class RefreshCallback implements RefreshListener {
	final ExerciseWebFragment fragment;

	RefreshCallback(ExerciseWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.hideMenu();
	}
}
