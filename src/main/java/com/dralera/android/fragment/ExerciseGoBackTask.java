/*
 * Runnable that ExerciseFragment.goBack posts to its handler. When run, it calls goBack on the
 * ExerciseActivity captured at the time of posting.
 */
package com.dralera.android.fragment;

import com.dralera.android.activity.ExerciseActivity;

class ExerciseGoBackTask implements Runnable {

    final ExerciseFragment fragment;

    final ExerciseActivity activity;

    ExerciseGoBackTask(ExerciseFragment fragment,
                       ExerciseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goBack();
    }
}
