/*
 * Passes a click to PersonInfoActivity.onClick with the clicked view, which decides what to do for
 * that view. The debouncing base from Butter Knife ignores clicks that come too quickly.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoClickListenerC extends DebouncingOnClickListener {
    final PersonInfoActivity$$ViewInjector injector;
    final PersonInfoActivity activity;

    PersonInfoClickListenerC(PersonInfoActivity$$ViewInjector injector, PersonInfoActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
