/*
 * When run, logs the class fragment's web page title and URL, then copies that title into the
 * fragment's page title.
 */
package com.dralera.android.fragment;

import unnamed.Logger;

class WebTitleUpdateRunnable implements Runnable{
    final DraleraClassFragment fragment;

    WebTitleUpdateRunnable(DraleraClassFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Logger.logInfo("Title:" + fragment.mWebView.getTitle() + " --- URL:" + fragment.mWebView.getUrl());
        fragment.setPageTitle(fragment.mWebView.getTitle());
    }
}
