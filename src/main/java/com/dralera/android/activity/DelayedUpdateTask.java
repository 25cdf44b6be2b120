/*
 * Runnable that calls AnswerQuestionActivity.closePhotoViewer each time it is run.
 */
package com.dralera.android.activity;

class DelayedUpdateTask implements Runnable {
    final AnswerQuestionActivity activity;

    DelayedUpdateTask(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.closePhotoViewer();
    }
}
