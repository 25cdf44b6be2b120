/*
 * When run, hides the OfflineActivity load view; it does nothing if the view is null or not
 * currently visible.
 */
package com.dralera.android.activity;

import android.view.View;

class HideLoadViewRunnable implements Runnable {
    final OfflineActivity activity;

    HideLoadViewRunnable(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadView != null) {
            if (activity.loadView.getVisibility() == View.VISIBLE) {
                activity.loadView.setVisibility(View.GONE);
            }
        }
    }
}
