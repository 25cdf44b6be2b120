/*
 * Routes a click on a view bound by the CommunityActivity injector to activity.finish(view). A
 * burst of taps inside the debounce window reaches that method only once.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityClickListener extends DebouncingOnClickListener {

    final CommunityActivity$$ViewInjector injector;
    final CommunityActivity activity;

    CommunityClickListener(CommunityActivity$$ViewInjector injector, CommunityActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.finish(view);
    }
}
