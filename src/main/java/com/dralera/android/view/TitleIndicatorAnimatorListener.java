package com.dralera.android.view;

import com.nineoldandroids.animation.Animator;

/**
 * TitleIndicatorView twin of IndicatorAnimatorListener.
 */
class TitleIndicatorAnimatorListener implements Animator.AnimatorListener {
    final TitleIndicatorView indicator;

    TitleIndicatorAnimatorListener(TitleIndicatorView view) {
        indicator = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Recomputes the target after each run: width 900, 3 titles, index 2 give 600. If the
        // selection changed mid-run, another animation starts.
        int tabWidth = indicator.viewWidth / indicator.titles.length;
        indicator.targetOffset = tabWidth * indicator.currentIndex;

        if (indicator.indicatorOffset != indicator.targetOffset) {
            indicator.animateIndicator();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
