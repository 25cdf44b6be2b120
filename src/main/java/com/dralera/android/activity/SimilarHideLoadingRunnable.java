/*
 * Hides the activity's loading layout when it exists and is visible. A null or already hidden
 * layout is left alone, so running this twice is harmless.
 */
package com.dralera.android.activity;

import android.view.View;

class SimilarHideLoadingRunnable implements Runnable {
    final SimilarActivity target;

    SimilarHideLoadingRunnable(SimilarActivity similarActivity) {
        this.target = similarActivity;
    }

    @Override
    public void run() {
        if (this.target.rl_loading != null && this.target.rl_loading.getVisibility() == View.VISIBLE) {
            this.target.rl_loading.setVisibility(View.GONE);
        }
    }
}
