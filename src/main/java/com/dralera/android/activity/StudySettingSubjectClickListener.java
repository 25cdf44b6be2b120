/*
 * Debounced click binding for the study settings screen. DebouncingOnClickListener drops rapid
 * repeat taps, and each accepted click calls the activity's subjectSettingClick with the view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudySettingSubjectClickListener extends DebouncingOnClickListener {
    final StudySettingActivity$$ViewInjector injector;
    final StudySettingActivity target;

    StudySettingSubjectClickListener(StudySettingActivity$$ViewInjector injector, StudySettingActivity studySettingActivity) {
        this.injector = injector;
        this.target = studySettingActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.subjectSettingClick(view);
    }
}
