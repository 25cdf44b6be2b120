/*
 * Sets up the alarm proxy, then advances a stored run counter that cycles through 0, 1 and 2, and
 * checks for updates each time it wraps to 0.
 */
package com.dralera.android.activity;

import com.dralera.android.alarm.AlarmProxy;
import com.dralera.android.social.UpdateChecker;

import unnamed.Logger;
import unnamed.AppSettings;

class UpdateCheckRunnable implements Runnable {
    final MainActivity activity;

    UpdateCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlarmProxy.init(AppSettings.getAppContext());
        int countUsed = AppSettings.getCountUsed();
        // The residue itself is stored back, so the counter never grows. For example, a stored 2
        // gives (2 + 1) % 3 = 0, which triggers the check and saves 0.
        int checkUpdate = (countUsed + 1) % 3;
        AppSettings.setCountUsed(checkUpdate);
        Logger.logError("usedCount:" + countUsed + " checkUpdate:" + checkUpdate + "  ");
        if (checkUpdate == 0) {
            // check for updates on every third run
            UpdateChecker.check(activity);
        }
    }
}
