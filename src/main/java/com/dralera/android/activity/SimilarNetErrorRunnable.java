/*
 * Shows a network-failure toast on the activity, then dismisses its loading state.
 */
package com.dralera.android.activity;

class SimilarNetErrorRunnable implements Runnable {
    final SimilarActivity target;

    SimilarNetErrorRunnable(SimilarActivity similarActivity) {
        this.target = similarActivity;
    }

    @Override
    public void run() {
        this.target.showToast("网络请求失败");
        this.target.dismissLoading();
    }
}
