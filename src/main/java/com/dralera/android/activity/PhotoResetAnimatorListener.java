/*
 * Clears AnswerQuestionActivity.runningAnimator when the watched animation ends or is cancelled,
 * so the field does not keep a finished animator.
 */
package com.dralera.android.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PhotoResetAnimatorListener extends AnimatorListenerAdapter {
    final AnswerQuestionActivity activity;

    PhotoResetAnimatorListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.runningAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.activity.runningAnimator = null;
    }
}
