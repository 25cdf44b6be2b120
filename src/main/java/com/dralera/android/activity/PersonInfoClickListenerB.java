/*
 * Forwards a click to PersonInfoActivity.onClick with the clicked view, where the views are told
 * apart. The Butter Knife debouncing base drops clicks that follow a handled one too quickly.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoClickListenerB extends DebouncingOnClickListener {
    final PersonInfoActivity$$ViewInjector injector;
    final PersonInfoActivity activity;

    PersonInfoClickListenerB(PersonInfoActivity$$ViewInjector injector, PersonInfoActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
