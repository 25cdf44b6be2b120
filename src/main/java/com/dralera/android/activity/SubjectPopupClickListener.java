package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.view.ChooseSubjectPopup;

/**
 * Shows the subject chooser popup for the history screen. It creates the popup on the first click
 * and reuses the same instance afterwards.
 */
class SubjectPopupClickListener implements View.OnClickListener {
    final ExerciseHistoryActivity activity;

    SubjectPopupClickListener(ExerciseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.subjectPopup == null) {
            // The popup and its listener are made only once, so later changes to activity.mode do
            // not reach an existing popup.
            activity.subjectPopup = new ChooseSubjectPopup(activity, activity.mode);
            activity.subjectPopup.setListener(new SubjectSelectListener(this));
        }
        activity.subjectPopup.show(v);
    }
}
