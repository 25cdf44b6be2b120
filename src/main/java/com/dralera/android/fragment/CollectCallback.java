/*
 * Receives the outcome of a favorite lookup for an exercise: a result is posted to the fragment as
 * a CollectFlagRunnable that updates the ExerciseBar, while an error only shows an error toast.
 */
package com.dralera.android.fragment;

import com.dralera.android.view.ExerciseBar;

import unnamed.FavoriteCallback;
import unnamed.ToastUtil;

class CollectCallback implements FavoriteCallback {
	final ExerciseWebFragment fragment;
	final ExerciseBar bar;

	CollectCallback(ExerciseWebFragment fragment, ExerciseBar bar) {
		this.fragment = fragment;
		this.bar = bar;
	}

	@Override
	public void onResult(boolean result) {
		fragment.postRunnable(new CollectFlagRunnable(this, result));
	}

	@Override
	public void onError() {
		ToastUtil.showErrorToast("题目加载失败");
	}
}
