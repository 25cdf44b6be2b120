/*
 * Runnable posted by LayoutReadyListener that starts page 0's opening effects together: the big
 * circle's scale animation, the small image's show animation and the given scale animation on the
 * indicator ring.
 */
package com.dralera.android.navigationpage;

import android.view.animation.ScaleAnimation;

class StartAnimationTask implements Runnable {
    final LayoutReadyListener parent;
    final ScaleCircleView bigCircle;
    final ScaleImageView smallCircle;
    final IndicatorCircleView ring;
    final ScaleAnimation animation;

    StartAnimationTask(LayoutReadyListener parent, ScaleCircleView bigCircle, ScaleImageView smallCircle, IndicatorCircleView ring, ScaleAnimation animation) {
        this.parent = parent;
        this.bigCircle = bigCircle;
        this.smallCircle = smallCircle;
        this.ring = ring;
        this.animation = animation;
    }

    @Override
    public void run() {
        bigCircle.playAnimation();
        smallCircle.show();
        ring.startAnimation(animation);
    }
}
