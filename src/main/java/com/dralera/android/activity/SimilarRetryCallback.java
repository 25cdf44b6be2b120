/*
 * Retry listener for the activity; a retry only calls the activity's hideOverlay.
 */
package com.dralera.android.activity;

import unnamed.RetryListener;

class SimilarRetryCallback implements RetryListener {
    final SimilarActivity target;

    SimilarRetryCallback(SimilarActivity similarActivity) {
        this.target = similarActivity;
    }

    @Override
    public void retry() {
        this.target.hideOverlay();
    }
}
