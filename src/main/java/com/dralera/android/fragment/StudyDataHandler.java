package com.dralera.android.fragment;

import android.os.Bundle;

import unnamed.BundleTransform;
import unnamed.Logger;

/**
 * Reloads courses for the chooser's current kind and textbook.
 */
class StudyDataHandler implements BundleTransform {
    private final StudyFragment fragment;

    StudyDataHandler(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bundle transform(Bundle bundle) {
        // The incoming bundle is ignored and null is always returned.
        Logger.logError();
        fragment.loadCourses(fragment.courseChooser.getCourseKind(), fragment.courseChooser.getTextbookInfo());
        return null;
    }
}
