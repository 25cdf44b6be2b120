package com.dralera.android.activity;

/**
 * Holds the title the page sent and sets it on the toolbar when run.
 */
class EvaluateJsRunnable implements Runnable {

  final WebContainerActivity activity;
  final String js;

  EvaluateJsRunnable(WebContainerActivity activity, String js) {
    this.activity = activity;
    this.js = js;
  }

  @Override
  public void run() {
    activity.getSupportActionBar().setTitle(js);
  }
}
