/*
 * Saves the study plan's alarm switch on every check change; the new checked state is not passed
 * on.
 */
package com.dralera.android.activity;

import android.widget.CompoundButton;

class StudyPlanCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final StudyPlanActivity target;

    StudyPlanCheckedListener(StudyPlanActivity studyPlanActivity) {
        this.target = studyPlanActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.target.saveAlarmSwitch();
    }
}
