/*
 * Click handler that calls the study settings activity's goBack on each click.
 */
package com.dralera.android.activity;

import android.view.View;

class StudySettingBackClickListener implements View.OnClickListener {
    final StudySettingActivity target;

    StudySettingBackClickListener(StudySettingActivity studySettingActivity) {
        this.target = studySettingActivity;
    }

    @Override
    public void onClick(View view) {
        this.target.goBack();
    }
}
