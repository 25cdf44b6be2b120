/*
 * Sets up page 0's opening animations on the pager's first global layout. It looks up that page's
 * scaled circle, scaled image and indicator ring by id. It then builds a 500 ms decelerating
 * scale-up from the ring's center, makes the ring visible and posts StartAnimationTask after 400
 * ms.
 */
package com.dralera.android.navigationpage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NavigationPageActivity activity;

    LayoutReadyListener(NavigationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener stays registered, so animStarted stops later layouts from starting the
        // animations again; page 0 must already be in pageViews.
        if (!activity.animStarted) {
            final ScaleCircleView circleView = (ScaleCircleView) activity.pageViews.get(0).findViewById(2);
            final ScaleImageView small = (ScaleImageView) activity.pageViews.get(0).findViewById(1);
            final IndicatorCircleView quoteRefer = (IndicatorCircleView) activity.pageViews.get(0).findViewById(4);
            final ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(500);
            anim.setInterpolator(new DecelerateInterpolator());
            quoteRefer.setVisibility(View.VISIBLE);
            //Start the entering animations after a short delay.
            activity.postRunnableDelayed(new StartAnimationTask(this, circleView, small, quoteRefer, anim), 400);
            activity.animStarted = true;
        }
    }
}
