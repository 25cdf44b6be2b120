/*
 * Calls the fragment's showFilterTip when run, so the tip can be posted to run later.
 */
package com.dralera.android.fragment;

class StudyLoadRunnable implements Runnable {
    private final StudyFragment fragment;

    StudyLoadRunnable(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showFilterTip();
    }
}
