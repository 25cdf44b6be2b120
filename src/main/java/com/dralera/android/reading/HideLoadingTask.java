/*
 * Runnable that zeroes the shared static ReadingComprehensionActivity.loadDelay and hides the
 * activity's loading view. Because it touches views, it must run on the UI thread.
 */
package com.dralera.android.reading;

import android.view.View;

class HideLoadingTask implements Runnable {
    final ReadingComprehensionActivity activity;


    HideLoadingTask(ReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ReadingComprehensionActivity.loadDelay = 0;
        this.activity.mLoading.setVisibility(View.GONE);
    }
}
