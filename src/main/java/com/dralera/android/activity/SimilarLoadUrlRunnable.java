/*
 * Loads its URL into the activity's web view and then dismisses the loading state. When the web
 * view is null, nothing happens and loading stays shown.
 */
package com.dralera.android.activity;

class SimilarLoadUrlRunnable implements Runnable {
    final SimilarActivity target;
    final String url;

    SimilarLoadUrlRunnable(SimilarActivity similarActivity, String str) {
        this.target = similarActivity;
        this.url = str;
    }

    @Override
    public void run() {
        if (this.target.mWebView != null) {
            this.target.mWebView.loadUrl(this.url);
            this.target.dismissLoading();
        }
    }
}
