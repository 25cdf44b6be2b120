package com.dralera.android.fragment;

import android.os.Bundle;

/**
 * Hands the bundle to the owner's result callback when run.
 */
class BundleCallbackRunnable implements Runnable {
    private final LoadingCallback callback;
    private final Bundle bundle;

    BundleCallbackRunnable(LoadingCallback callback, Bundle bundle) {
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override public void run() {
        // Does nothing when no callback is set, and the value transform returns is dropped.
        if (callback.owner.resultCallback != null) {
            callback.owner.resultCallback.transform(bundle);
        }
    }
}
