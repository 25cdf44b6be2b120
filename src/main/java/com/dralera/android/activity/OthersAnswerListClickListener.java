/*
 * Forwards a click on a bound view to OthersActivity.showAnswerList with that view. The Butter
 * Knife debouncing base drops clicks that arrive too soon after a handled one.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OthersAnswerListClickListener extends DebouncingOnClickListener {
    final OthersActivity$$ViewInjector injector;
    final OthersActivity activity;

    OthersAnswerListClickListener(OthersActivity$$ViewInjector injector, OthersActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showAnswerList(view);
    }
}
