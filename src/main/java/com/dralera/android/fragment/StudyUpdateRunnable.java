package com.dralera.android.fragment;

/**
 * Runnable wrapper that calls showSubjectTip, the same as StudyRefreshRunnable.
 */
class StudyUpdateRunnable implements Runnable {
    private final StudyFragment fragment;

    StudyUpdateRunnable(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showSubjectTip();
    }
}
