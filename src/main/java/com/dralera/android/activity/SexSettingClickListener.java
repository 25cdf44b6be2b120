/*
 * Forwards a click on a bound view to PersonalDetailsActivity.sexSettingClick with that view. The
 * Butter Knife debouncing base drops clicks that arrive too soon after one it already handled.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SexSettingClickListener extends DebouncingOnClickListener {
    final PersonalDetailsActivity$$ViewInjector injector;
    final PersonalDetailsActivity activity;

    SexSettingClickListener(PersonalDetailsActivity$$ViewInjector injector, PersonalDetailsActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.sexSettingClick(view);
    }
}
