/*
 * When run, logs the web view's current title and URL, then sets CashActivity's page title from
 * the web view title.
 */
package com.dralera.android.activity;

import unnamed.Logger;

class PageTitleRunnable implements Runnable {

    final CashActivity activity;

    PageTitleRunnable(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.logInfo("Title:" + activity.mWebView.getTitle() + " --- URL:"
                + activity.mWebView.getUrl());
        activity.setPageTitle(activity.mWebView.getTitle());
    }

}
