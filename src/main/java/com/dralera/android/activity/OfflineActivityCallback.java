/*
 * Hides the OfflineActivity panel when the finished callback fires.
 */
package com.dralera.android.activity;

import unnamed.OnFinishedListener;

class OfflineActivityCallback implements OnFinishedListener {

    final OfflineActivity activity;

    OfflineActivityCallback(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.hidePanel();
    }
}
