/*
 * Sets the exercise pager to keep one page alive on each side of the current page.
 */
package com.dralera.android.activity;

class PageLimitRunnable implements Runnable {
    final ExerciseActivity activity;

    PageLimitRunnable(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewPager.setOffscreenPageLimit(1);
    }
}
