/*
 * Debounced click binding for the study settings screen. DebouncingOnClickListener drops rapid
 * repeat taps, and each accepted click calls the activity's yearSettingClick with the view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudySettingYearClickListener extends DebouncingOnClickListener {
    final StudySettingActivity$$ViewInjector injector;
    final StudySettingActivity target;

    StudySettingYearClickListener(StudySettingActivity$$ViewInjector injector, StudySettingActivity studySettingActivity) {
        this.injector = injector;
        this.target = studySettingActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.yearSettingClick(view);
    }
}
