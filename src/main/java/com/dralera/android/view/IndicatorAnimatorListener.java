/*
 * Chains indicator animations on a ShortIndicatorView: when one animation finishes, it recomputes
 * where the current tab is and starts another if the indicator is not there yet.
 */
package com.dralera.android.view;

import com.nineoldandroids.animation.Animator;

class IndicatorAnimatorListener implements Animator.AnimatorListener {
    final ShortIndicatorView indicator;

    IndicatorAnimatorListener(ShortIndicatorView view) {
        indicator = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Tabs share the width equally through integer division. Example: width 1000, 3 titles and
        // index 2 give 333 × 2 = 666.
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

};
