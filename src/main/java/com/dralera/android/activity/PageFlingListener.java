/*
 * Detects flings past the ends of the exercise pager. A mostly horizontal rightward fling on the
 * first page calls onMinusResult(true), and a mostly horizontal leftward fling on the last page
 * calls onMinusResult(false). Both consume the event; anything else is logged and left unhandled.
 */
package com.dralera.android.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import unnamed.Logger;

class PageFlingListener extends GestureDetector.SimpleOnGestureListener {
    final ExerciseActivity activity;

    PageFlingListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (activity.viewPager != null && activity.viewPager.isShown() && activity.viewPager.getCurrentItem() == 0) {
            // Counts as horizontal only when the x distance is larger than the y distance.
            final boolean horizontalOffset = Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY());
            // A finger moving right gives a negative start-minus-end value. With edgeWidth 100,
            // moving from x 50 to x 200 gives -150 ≤ -100, so the fling fires.
            if (horizontalOffset && (e1.getX() - e2.getX() <= -activity.edgeWidth)) {
                activity.onMinusResult(true);
                return true;
            }
        } else if (activity.viewPager != null && activity.viewPager.isShown() && activity.viewPager.getCurrentItem() == activity.pagerAdapter.getCount() - 1) {
            final boolean horizontalOffset = Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY());
            // Here the finger moves left, so the start-minus-end value must be at least
            // +edgeWidth.
            if (horizontalOffset && (e1.getX() - e2.getX() >= activity.edgeWidth)) {
                activity.onMinusResult(false);
                return true;
            }
        }
        if (activity.viewPager != null && activity.pagerAdapter != null) {
            Logger.logInfo("mViewPager.getCurrentItem():" + activity.viewPager.getCurrentItem() + " ; mWebPagerAdapter.getCount():" + activity.pagerAdapter.getCount());
        }
        return false;
    }
}
