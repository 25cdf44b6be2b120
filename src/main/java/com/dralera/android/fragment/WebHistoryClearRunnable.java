/*
 * When run, clears the back-forward history of the class fragment's web view. Being a Runnable, it
 * can be posted for later execution.
 */
package com.dralera.android.fragment;

class WebHistoryClearRunnable implements Runnable{
    final DraleraClassFragment fragment;

    WebHistoryClearRunnable(DraleraClassFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mWebView.clearHistory();
    }
}
