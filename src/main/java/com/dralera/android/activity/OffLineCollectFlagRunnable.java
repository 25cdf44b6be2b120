/*
 * Runnable that sets the exercise view's collect flag to the opposite of the collected value
 * captured at construction, so true shows false.
 */
package com.dralera.android.activity;

class OffLineCollectFlagRunnable implements Runnable {
    final OffLineExerciseActivity activity;
    final boolean collected;

    OffLineCollectFlagRunnable(OffLineExerciseActivity activity, boolean collected) {
        this.activity = activity;
        this.collected = collected;
    }

    @Override
    public void run() {
        this.activity.exerciseView.setCollectFlag(!this.collected);
    }
}
