/*
 * Debounced click binding for the settings screen. DebouncingOnClickListener drops rapid repeat
 * taps, and each accepted click calls the activity's updateVersion with the view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingUpdateVersionClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewInjector injector;
    final SettingActivity target;

    SettingUpdateVersionClickListener(SettingActivity$$ViewInjector injector, SettingActivity settingActivity) {
        this.injector = injector;
        this.target = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.updateVersion(view);
    }
}
