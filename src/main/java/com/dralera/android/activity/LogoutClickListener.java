/*
 * Forwards a click on a bound view to PersonalDetailsActivity.logoutClick with that view. The
 * Butter Knife debouncing base drops clicks that come too soon after a handled one.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogoutClickListener extends DebouncingOnClickListener {
    final PersonalDetailsActivity$$ViewInjector injector;
    final PersonalDetailsActivity activity;

    LogoutClickListener(PersonalDetailsActivity$$ViewInjector injector, PersonalDetailsActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.logoutClick(view);
    }
}
