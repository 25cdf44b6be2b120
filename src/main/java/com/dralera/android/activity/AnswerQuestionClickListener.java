/*
 * Forwards a click on a bound view to AnswerQuestionActivity.takePicture with that view. The
 * Butter Knife DebouncingOnClickListener base drops clicks that arrive too soon after one it
 * already handled.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerQuestionClickListener extends DebouncingOnClickListener {
    final AnswerQuestionActivity$$ViewInjector injector;
    final AnswerQuestionActivity activity;

    AnswerQuestionClickListener(AnswerQuestionActivity$$ViewInjector injector, AnswerQuestionActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.takePicture(view);
    }
}
