/*
 * Restarts the app through the confirming listener's activity and then reports the
 * confirmed-logout event, which is sent after restartApp returns.
 */
package com.dralera.android.activity;

import unnamed.EventReporter;

class LogoutRunnable implements Runnable {
    final LogoutConfirmListener parent;

    LogoutRunnable(LogoutConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.restartApp();
        EventReporter.logAndReportEvent("setting", "操作", "确定退出");
    }
}
