/*
 * Routes a click to PersonInfoActivity.onClick with the clicked view, which must check the view to
 * choose its action. The Butter Knife debouncing base drops clicks that arrive too fast.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoClickListenerE extends DebouncingOnClickListener {
    final PersonInfoActivity$$ViewInjector injector;
    final PersonInfoActivity activity;

    PersonInfoClickListenerE(PersonInfoActivity$$ViewInjector injector, PersonInfoActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
