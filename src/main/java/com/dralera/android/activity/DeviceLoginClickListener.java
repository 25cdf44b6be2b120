/*
 * Forwards clicks to LoginActivity.onClick after ButterKnife's debouncing filters out rapid
 * repeats, so the activity picks the action from the clicked view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceLoginClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewInjector injector;
    final LoginActivity target;

    @Override
    public void doClick(final View view) {
        // The view is passed through unchanged so the activity can tell which control fired.
        this.target.onClick(view);
    }

    DeviceLoginClickListener(final LoginActivity$$ViewInjector injector, final LoginActivity target) {
        super();
        this.injector = injector;
        this.target = target;
    }
}
