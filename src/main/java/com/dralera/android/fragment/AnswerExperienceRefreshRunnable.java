/*
 * Runnable whose only job is to close the fragment's photo preview when it runs.
 */
package com.dralera.android.fragment;

class AnswerExperienceRefreshRunnable implements Runnable {

    private final AnswerExperienceFragment fragment;

    AnswerExperienceRefreshRunnable(AnswerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hidePhotoPreview();
    }
}
