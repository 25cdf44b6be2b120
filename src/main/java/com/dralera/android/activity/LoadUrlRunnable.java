/*
 * When run, loads the stored URL into the activity's web view. If the web view is null, neither
 * the load nor dismissLoading happens.
 */
package com.dralera.android.activity;

class LoadUrlRunnable implements Runnable {
    final OfflineActivity activity;
    final String url;

    LoadUrlRunnable(OfflineActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (activity.mWebView != null) {
            activity.mWebView.loadUrl(url);
            activity.dismissLoading();
        }
    }
}
