/*
 * Opens a new time picker dialog fragment on each click, shown through the activity's support
 * fragment manager under the tag "timepicker".
 */
package com.dralera.android.activity;

import android.view.View;

import unnamed.TimePickerDialogFragment;

class StudyPlanTimePickerClickListener implements View.OnClickListener {
    final StudyPlanActivity target;

    StudyPlanTimePickerClickListener(StudyPlanActivity studyPlanActivity) {
        this.target = studyPlanActivity;
    }

    @Override
    public void onClick(View view) {
        TimePickerDialogFragment.newInstance().show(this.target.getSupportFragmentManager(), "timepicker");
    }
}
