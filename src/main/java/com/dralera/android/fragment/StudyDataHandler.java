/*
 * Reloads the study courses whenever a subject tab is selected. The type and selection are read
 * from the fragment's courseChooser at that moment.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import com.dralera.android.view.SubjectTabSelectListener;
import unnamed.Logger;

class StudyDataHandler implements SubjectTabSelectListener {
    private final StudyFragment fragment;

    StudyDataHandler(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCourseSelected(Bundle bundle) {
        // The incoming bundle is ignored.
        Logger.logError();
        fragment.loadCourses(fragment.courseChooser.getCurrentType(), fragment.courseChooser.getCurrentSelection());
    }
}
