/*
 * Runnable that, when run, asks the activity to cross-fade from one view to another.
 */
package com.dralera.android.calendar;

import android.view.View;

class DeferredViewRunnable implements Runnable {
    final CalendarActivity activity;
    private final View fadeViewTo;
    private final View fromView;

    DeferredViewRunnable(CalendarActivity calendarActivity, View view, View view2) {
        this.activity = calendarActivity;
        this.fromView = view;
        this.fadeViewTo = view2;
    }

    @Override
    public void run() {
        // If either view is null, crossFade is skipped entirely rather than called with a null
        // view.
        if (!(this.fromView == null || this.fadeViewTo == null)) {
            this.activity.crossFade(this.fromView, this.fadeViewTo);
        }
    }
}
