/*
 * Runnable that wipes the back and forward history of the activity's WebView when it runs.
 */
package com.dralera.android.activity;

class ClearHistoryRunnable implements Runnable {

  final WebContainerActivity activity;

  ClearHistoryRunnable(WebContainerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.mWebView.clearHistory();
  }
}
