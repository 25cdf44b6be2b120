/*
 * When run, moves the activity's animated point view to the position given at construction.
 */
package com.dralera.android.activity;

class StudyPlanPositionRunnable implements Runnable {
    final StudyPlanActivity target;
    final int position;

    StudyPlanPositionRunnable(StudyPlanActivity studyPlanActivity, int i) {
        this.target = studyPlanActivity;
        this.position = i;
    }

    @Override
    public void run() {
        this.target.animPointView.setPosition(this.position);
    }
}
