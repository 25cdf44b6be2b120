/*
 * Cleans up after the photo viewer's hide animation. Both paths restore clickedView's alpha to 1
 * and clear runningAnimator. A normal end hides photo_container, while a cancel hides only
 * iv_photo.
 */
package com.dralera.android.activity;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PhotoHideAnimatorListener extends AnimatorListenerAdapter {
    final AnswerQuestionActivity activity;

    PhotoHideAnimatorListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewCompat.setAlpha(this.activity.clickedView, 1.0F);
        this.activity.photo_container.setVisibility(View.GONE);
        this.activity.runningAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ViewCompat.setAlpha(this.activity.clickedView, 1.0F);
        this.activity.iv_photo.setVisibility(View.GONE);
        this.activity.runningAnimator = null;
    }
}
