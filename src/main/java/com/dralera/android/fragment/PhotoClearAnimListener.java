/*
 * Sets the fragment's photoAnimator back to null when the animation it watches ends or is
 * cancelled, so the field no longer refers to that animation.
 */
package com.dralera.android.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PhotoClearAnimListener extends AnimatorListenerAdapter {
    final AnswerExperienceFragment fragment;

    PhotoClearAnimListener(AnswerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.photoAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        fragment.photoAnimator = null;
    }
}
