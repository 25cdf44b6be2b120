/*
 * Receives the result of a favorite action for one exercise bar. A result is not applied at once;
 * it is posted to the activity as a SimilarCollectFlagRunnable, which sets the bar's flag. An
 * error only shows an error toast.
 */
package com.dralera.android.activity;

import com.dralera.android.view.ExerciseBar;

import unnamed.FavoriteCallback;
import unnamed.ToastUtil;

class SimilarExerciseCallback implements FavoriteCallback {
    final ExerciseBar bar;
    final SimilarActivity target;

    SimilarExerciseCallback(SimilarActivity similarActivity, ExerciseBar exerciseBar) {
        this.target = similarActivity;
        this.bar = exerciseBar;
    }

    @Override
    public void onResult(boolean checked) {
        this.target.postRunnable(new SimilarCollectFlagRunnable(this, checked));
    }

    @Override
    public void onError() {
        ToastUtil.showErrorToast("题目加载失败");
    }
}
