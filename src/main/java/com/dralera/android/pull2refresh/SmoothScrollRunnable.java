package com.dralera.android.pull2refresh;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * runnable to perform smooth scroll
 */
final class SmoothScrollRunnable implements Runnable {

    final PullToRefreshBase target;
    private final Interpolator interpolator;
    private final int fromY;
    private final int toY;
    private final Handler handler;

    private boolean continueRunning;
    private long mStartTime;
    private int currentY;

    /**
     * currentY starts at -1 and mStartTime at -1 as "not started" markers.
     */
    public SmoothScrollRunnable(PullToRefreshBase target, Handler handler, int fromY, int toY) {
        this.target = target;
        this.continueRunning = true;
        this.mStartTime = -1;
        this.currentY = -1;
        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public void run() {

        /**
         * Only set mStartTime if this is the first time we're starting,
         * else actually calculate the Y delta
         */
        if (this.mStartTime == -1) {
            this.mStartTime = System.currentTimeMillis();
        } else {

            // elapsed time normalized to 0..1000 over a 190 ms scroll
            long normalizedTime = (1000 * (System.currentTimeMillis() - this.mStartTime)) / 190;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            // Computed from fromY each frame, so each frame sets an absolute position and does not
            // accumulate error.
            final int deltaY = Math.round((this.fromY - this.toY) * this.interpolator.getInterpolation(normalizedTime / 1000f));
            this.currentY = this.fromY - deltaY;
            this.target.setHeaderScroll(this.currentY);
        }

        // If we're not at the target Y, keep going...
        if (this.continueRunning && this.toY != this.currentY) {
            this.handler.postDelayed(this, 16);
        }
    }

    /**
     * stop the running
     */
    public void stop() {
        // Removes pending posts as well, so a replaced animation cannot run another frame.
        this.continueRunning = false;
        this.handler.removeCallbacks(this);
    }
}
