/*
 * When run, calls OfflineActivity.showLoading, so the loading indicator can be shown from a posted
 * task.
 */
package com.dralera.android.activity;

class LoadPageRunnable implements Runnable {
    final OfflineActivity activity;

    LoadPageRunnable(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading();
    }
}
