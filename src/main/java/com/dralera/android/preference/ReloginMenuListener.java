/*
 * Handles the relogin menu item: it logs out through AppLauncher, finishes the debug activity,
 * resets the stage controller, and reports the click as consumed.
 */
package com.dralera.android.preference;

import android.view.MenuItem;

import unnamed.AppLauncher;
import unnamed.AppSettings;

class ReloginMenuListener implements MenuItem.OnMenuItemClickListener {
    final DebugActivity activity;

    ReloginMenuListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AppLauncher.logout();
        activity.finish();
        AppSettings.stageController.reset();
        return true;
    }
}
