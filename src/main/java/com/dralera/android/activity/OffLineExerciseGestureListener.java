/*
 * Reports, through the onFling result, whether a fling on the exercise pager swipes outward past
 * an edge page. It returns true only when the pager is shown and the motion is more horizontal
 * than vertical. On the first page the finger must move right by at least the activity's
 * sideWidth; on the last page it must move left by that much. Any other page, or a missing pager,
 * returns false.
 */
package com.dralera.android.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import unnamed.Logger;

/**
 * 练习页滑动监听
 */
class OffLineExerciseGestureListener extends GestureDetector.SimpleOnGestureListener {
    final OffLineExerciseActivity activity;

    OffLineExerciseGestureListener(OffLineExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        boolean toDisplayFragment = false;

        boolean horizontalScroll;
        if (activity.pager != null && activity.pager.isShown()
                && activity.pager.getCurrentItem() == 0) {
            horizontalScroll = Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY());
            // A rightward move on page 0: with sideWidth 100, x going from 50 to 200 gives 50 -
            // 200 = -150, which is at most -100, so the result is true.
            toDisplayFragment = horizontalScroll && (e1.getX() - e2.getX() <= -activity.sideWidth);
        } else if (activity.pager != null && activity.pager.isShown()
                && activity.pager.getCurrentItem() == activity.adapter.getCount() - 1) {
            horizontalScroll = Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY());
            // On the last page the finger must move left by sideWidth or more. With a single page,
            // page 0 takes the first branch and this one is never checked.
            toDisplayFragment = horizontalScroll && (e1.getX() - e2.getX() >= activity.sideWidth);
        }

        if (!toDisplayFragment && activity.pager != null && activity.adapter != null) {
            Logger.logInfo("mViewPager.getCurrentItem():" + activity.pager.getCurrentItem() + " ; mWebPagerAdapter.getCount():" + activity.adapter.getCount());
        }

        return toDisplayFragment;
    }
}
