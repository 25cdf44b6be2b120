/*
 * When run, puts the activity back into its loading state by calling showLoading.
 */
package com.dralera.android.activity;

class SimilarReloadRunnable implements Runnable {
    final SimilarActivity target;

    SimilarReloadRunnable(SimilarActivity similarActivity) {
        this.target = similarActivity;
    }

    @Override
    public void run() {
        this.target.showLoading();
    }
}
