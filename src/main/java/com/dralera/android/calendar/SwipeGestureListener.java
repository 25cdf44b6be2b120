/*
 * Turns horizontal flings into month changes on the calendar activity. Only the horizontal
 * distance between the start and end points counts, and velocity is ignored.
 */
package com.dralera.android.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CalendarActivity activity;

    SwipeGestureListener(CalendarActivity calendarActivity) {
        this.activity = calendarActivity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A leftward swipe of more than 120 px moves forward: from x 400 to 250 the difference is
        // 150, so the next month opens. A rightward swipe of the same size moves back. Returning
        // true consumes the fling.
        if (e1.getX() - e2.getX() > 120.0f) {
            this.activity.enterNextMonth(null);
            return true;
        } else if (e1.getX() - e2.getX() < -120.0f) {
            this.activity.enterPrevMonth(null);
            return true;
        } else {
            return false;
        }
    }
}
