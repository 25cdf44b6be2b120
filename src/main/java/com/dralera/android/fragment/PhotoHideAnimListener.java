/*
 * Ends a photo hide animation: it restores the source view to full opacity, hides the photo views
 * and drops the fragment's photoAnimator reference.
 */
package com.dralera.android.fragment;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Hide photo views after the preview animation finishes.
 *
 */
class PhotoHideAnimListener extends AnimatorListenerAdapter {
    final AnswerExperienceFragment fragment;

    PhotoHideAnimListener(AnswerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ViewCompat.setAlpha(fragment.photoSourceView, 1f);
        fragment.photo_container.setVisibility(View.GONE);
        fragment.photoAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // On cancel the source view's alpha is restored as well, but only iv_photo is hidden, not
        // the whole photo_container.
        ViewCompat.setAlpha(fragment.photoSourceView, 1f);
        fragment.iv_photo.setVisibility(View.GONE);
        fragment.photoAnimator = null;
    }
}
