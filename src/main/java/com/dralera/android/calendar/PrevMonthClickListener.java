/*
 * Routes a debounced click to the activity's move to the previous month and passes the clicked
 * view along. Quick repeated taps therefore do not trigger several moves.
 */
package com.dralera.android.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrevMonthClickListener extends DebouncingOnClickListener {
    final CalendarActivity$$ViewInjector viewInjector;
    final CalendarActivity target;

    PrevMonthClickListener(CalendarActivity$$ViewInjector viewInjector, CalendarActivity calendarActivity) {
        this.viewInjector = viewInjector;
        this.target = calendarActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.enterPrevMonth(view);
    }
}
