package com.dralera.widget.view;

import android.animation.ValueAnimator;

/**
 * Passes each animated slide offset on to the owning SlideLayout.
 */
class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideLayout owner;

    SlideUpdateListener(SlideLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.setSlideOffset((Float) animation.getAnimatedValue());
    }
}
