/*
 * Debounced click binding for the login activity. DebouncingOnClickListener drops rapid repeat
 * clicks, and each accepted click is passed unchanged, with its view, to the activity's onClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PureLoginDeviceClickListener extends DebouncingOnClickListener {
    final PureLoginActivity$$ViewInjector injector;
    final PureLoginActivity target;

    PureLoginDeviceClickListener(PureLoginActivity$$ViewInjector injector, PureLoginActivity pureLoginActivity) {
        this.injector = injector;
        this.target = pureLoginActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
