/*
 * Switch binding for the settings screen. Each check change is passed straight to the activity's
 * recivedSwitch, along with the button and its new checked state.
 */
package com.dralera.android.activity;

import android.widget.CompoundButton;

class SettingReceivedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity$$ViewInjector injector;
    final SettingActivity target;

    SettingReceivedSwitchListener(SettingActivity$$ViewInjector injector, SettingActivity settingActivity) {
        this.injector = injector;
        this.target = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.target.recivedSwitch(button, isChecked);
    }
}
