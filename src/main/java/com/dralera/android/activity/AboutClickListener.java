/*
 * Routes a click on a view bound by the AboutActivity injector to activity.score(view).
 * ButterKnife's debouncing drops clicks that arrive before it re-enables clicks.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutClickListener extends DebouncingOnClickListener {

    final AboutActivity$$ViewInjector injector;
    final AboutActivity activity;

    AboutClickListener(AboutActivity$$ViewInjector injector, AboutActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.score(view);
    }
}
