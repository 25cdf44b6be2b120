/*
 * Receives a favourite-status result and hands OfflineActivity.postRunnable a runnable that
 * updates the exercise bar's collect flag; on error it shows a load-failure toast instead.
 */
package com.dralera.android.activity;

import com.dralera.android.view.ExerciseBar;

import unnamed.ToastUtil;
import unnamed.FavoriteCallback;

class ExerciseLoadCallback implements FavoriteCallback {
    final OfflineActivity activity;
    final ExerciseBar bar;

    ExerciseLoadCallback(OfflineActivity activity, ExerciseBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    @Override
    public void onResult(boolean result) {
        // The bar receives the negation of result, applied inside ExerciseBarCollectFlagRunnable.
        activity.postRunnable(new ExerciseBarCollectFlagRunnable(this, result));
    }

    @Override
    public void onError() {
        ToastUtil.showErrorToast("题目加载失败");
    }
}
