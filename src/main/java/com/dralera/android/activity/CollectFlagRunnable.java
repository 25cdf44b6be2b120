/*
 * Applies a favorite-lookup result to the exercise screen's root view, setting the collect flag to
 * the negation of the result it was built with.
 */
package com.dralera.android.activity;

class CollectFlagRunnable implements Runnable {
    final CourseLoadCallback owner;
    final boolean result;

    CollectFlagRunnable(CourseLoadCallback owner, boolean result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // The flag is inverted: a result of true passes false to setCollectFlag, and false passes
        // true.
        owner.activity.rootView.setCollectFlag(!result);
    }
}
