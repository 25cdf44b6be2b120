/*
 * Sets the exercise bar's collect flag to the opposite of the checked value it was built with.
 * SimilarExerciseCallback posts it to the activity.
 */
package com.dralera.android.activity;

class SimilarCollectFlagRunnable implements Runnable {
    final SimilarExerciseCallback callback;
    final boolean checked;

    SimilarCollectFlagRunnable(SimilarExerciseCallback similarExerciseCallback, boolean checked) {
        this.callback = similarExerciseCallback;
        this.checked = checked;
    }

    @Override
    public void run() {
        this.callback.bar.setCollectFlag(!this.checked);
    }
}
