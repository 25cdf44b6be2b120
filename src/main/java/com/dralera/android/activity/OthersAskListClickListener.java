/*
 * Forwards a click on a bound view to OthersActivity.showAskList with that view. The Butter Knife
 * debouncing base drops clicks that arrive too soon after a handled one.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OthersAskListClickListener extends DebouncingOnClickListener {
    final OthersActivity$$ViewInjector injector;
    final OthersActivity activity;

    OthersAskListClickListener(OthersActivity$$ViewInjector injector, OthersActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showAskList(view);
    }
}
