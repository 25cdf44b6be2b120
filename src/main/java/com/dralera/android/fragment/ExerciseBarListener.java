/*
 * Relays the exercise bar's action callback to ExerciseWebFragment.checkAslDownload.
 */
package com.dralera.android.fragment;

import com.dralera.android.view.OnActionListener;

class ExerciseBarListener implements OnActionListener {
	final ExerciseWebFragment fragment;

	ExerciseBarListener(ExerciseWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		fragment.checkAslDownload();
	}
}
