package com.dralera.android.fragment;

/**
 * Runnable wrapper that calls showSubjectTip, the same as StudyUpdateRunnable.
 */
class StudyRefreshRunnable implements Runnable {
    private final StudyFragment fragment;

    StudyRefreshRunnable(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showSubjectTip();
    }
}
