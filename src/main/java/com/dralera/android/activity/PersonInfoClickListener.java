/*
 * Forwards a click to PersonInfoActivity.onClick with the clicked view, so that method must tell
 * the views apart itself. The Butter Knife debouncing base drops clicks that arrive too quickly.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoClickListener extends DebouncingOnClickListener {
    final PersonInfoActivity$$ViewInjector injector;
    final PersonInfoActivity activity;

    PersonInfoClickListener(PersonInfoActivity$$ViewInjector injector, PersonInfoActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
