/*
 * Calls goBack on the given activity; the activity must be a BaseActivity, otherwise the cast
 * throws ClassCastException.
 */
package com.dralera.android.fragment;

import android.support.v4.app.FragmentActivity;

import com.dralera.base.BaseActivity;

class GoBackRunnable implements Runnable {
	final ExerciseWebFragment fragment;
	final FragmentActivity activity;

	GoBackRunnable(ExerciseWebFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseActivity act = (BaseActivity) activity;
		act.goBack();
	}
}
