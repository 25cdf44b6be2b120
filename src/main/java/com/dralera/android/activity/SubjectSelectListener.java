package com.dralera.android.activity;

import com.dralera.android.entity.Subject;
import com.dralera.android.view.ChooseSubjectListener;

/**
 * Applies a subject chosen in the popup: it sets the title text, saves the subject index for the
 * current mode, and shows the history for that index.
 */
class SubjectSelectListener implements ChooseSubjectListener {
    final SubjectPopupClickListener parent;

    SubjectSelectListener(SubjectPopupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubjectSelected(Subject item) {
        parent.activity.titleView.setText(item.getName());
        //save index
        ExerciseHistoryActivity.saveIndex(parent.activity.mode, item.getIndex());

        // Runs after the index is saved, so the stored index and the shown history agree.
        parent.activity.showHistoryFragment(item.getIndex());
    }
}
