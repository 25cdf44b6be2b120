package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click for PureLoginActivity. The injector is stored but this class never reads it.
 */
class PureLoginClickListener extends DebouncingOnClickListener {
    final PureLoginActivity$$ViewInjector injector;
    final PureLoginActivity target;

    PureLoginClickListener(PureLoginActivity$$ViewInjector injector, PureLoginActivity pureLoginActivity) {
        this.injector = injector;
        this.target = pureLoginActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
