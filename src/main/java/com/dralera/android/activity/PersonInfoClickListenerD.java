/*
 * Sends a click to PersonInfoActivity.onClick with the clicked view, and that method works out
 * which view it was. Butter Knife's debouncing base drops clicks that arrive too soon.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoClickListenerD extends DebouncingOnClickListener {
    final PersonInfoActivity$$ViewInjector injector;
    final PersonInfoActivity activity;

    PersonInfoClickListenerD(PersonInfoActivity$$ViewInjector injector, PersonInfoActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
