/*
 * Receives the favorite lookup result for an exercise and applies it to the screen through a
 * CollectFlagRunnable handed to the activity's postRunnable. On error it shows a fixed toast
 * message instead.
 */
package com.dralera.android.activity;

import unnamed.FavoriteCallback;

class CourseLoadCallback implements FavoriteCallback {
    final ExerciseActivity activity;

    CourseLoadCallback(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        // The view is not touched here; the update runs later inside CollectFlagRunnable.
        activity.postRunnable(new CollectFlagRunnable(this, result));
    }

    @Override
    public void onError() {
        activity.showDefaultToast("题目加载失败");
    }
}
