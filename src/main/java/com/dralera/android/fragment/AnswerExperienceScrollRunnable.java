/*
 * Delayed task posted by the scroll listener that re-applies the fragment's display mode, reaching
 * the fragment through that listener.
 */
package com.dralera.android.fragment;

class AnswerExperienceScrollRunnable implements Runnable {

    private final AnswerExperienceScrollListener scrollListener;

    AnswerExperienceScrollRunnable(AnswerExperienceScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.fragment.applyDisplayMode();
    }
}
