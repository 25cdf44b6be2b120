/*
 * Handles the restore-defaults menu item. It resets the stage controller; then, on API 11 and up
 * with a fragment present, it clears the debug preferences through PreferenceHelper and closes the
 * activity.
 */
package com.dralera.android.preference;

import android.os.Build;
import android.view.MenuItem;

import unnamed.AppSettings;

class RestoreDefaultMenuListener implements MenuItem.OnMenuItemClickListener {
    final DebugActivity activity;

    RestoreDefaultMenuListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AppSettings.stageController.reset();
        if (activity.debugFragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            PreferenceHelper.clearPreferences(activity.debugFragment.getPreferenceManager().getSharedPreferences());
            activity.finish();
        }
        return true;
    }
}
