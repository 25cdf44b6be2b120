/*
 * Logs the WebView's current title and URL, then sets that title as the page title through
 * setPageTitle.
 */
package com.dralera.android.activity;

import unnamed.Logger;

class TitleUpdateRunnable implements Runnable {

  final WebContainerActivity activity;

  TitleUpdateRunnable(WebContainerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Logger.logInfo("Title:" + activity.mWebView.getTitle() + " --- URL:" + activity.mWebView.getUrl());
    activity.setPageTitle(activity.mWebView.getTitle());
  }
}
