package com.dralera.android.activity;

class SimilarHideLoadingRunnable implements Runnable {
    final SimilarActivity target;

    SimilarHideLoadingRunnable(SimilarActivity similarActivity) {
        this.target = similarActivity;
    }

    @Override
    public void run() {
        // Only a loading view that is currently VISIBLE is set to GONE. A null or hidden view is
        // left alone.
        if (this.target.rl_loading != null && this.target.rl_loading.getVisibility() == 0) {
            this.target.rl_loading.setVisibility(8);
        }
    }
}
