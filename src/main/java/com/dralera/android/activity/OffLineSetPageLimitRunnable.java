/*
 * Runnable that sets the exercise pager's offscreen page limit to 1, keeping one page on each side
 * of the current one.
 */
package com.dralera.android.activity;

class OffLineSetPageLimitRunnable implements Runnable {
    final OffLineExerciseActivity activity;

    OffLineSetPageLimitRunnable(OffLineExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pager.setOffscreenPageLimit(1);
    }
}
