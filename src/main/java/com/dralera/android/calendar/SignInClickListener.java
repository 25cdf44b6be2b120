/*
 * Routes a debounced click on the sign-in control to the activity's sign-in handler and passes the
 * clicked view along. Quick repeated taps therefore do not trigger several requests.
 */
package com.dralera.android.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInClickListener extends DebouncingOnClickListener {
    final CalendarActivity$$ViewInjector viewInjector;
    final CalendarActivity target;

    SignInClickListener(CalendarActivity$$ViewInjector viewInjector, CalendarActivity calendarActivity) {
        this.viewInjector = viewInjector;
        this.target = calendarActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.signInClick(view);
    }
}
