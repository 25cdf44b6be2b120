/*
 * When run, sets the exercise bar's collect flag to the inverse of the flag this runnable was
 * built with.
 */
package com.dralera.android.activity;

class ExerciseBarCollectFlagRunnable implements Runnable {
    final ExerciseLoadCallback callback;
    final boolean flag;

    ExerciseBarCollectFlagRunnable(ExerciseLoadCallback callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void run() {
        callback.bar.setCollectFlag(!flag);
    }
}
