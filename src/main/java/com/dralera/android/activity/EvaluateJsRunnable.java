package com.dralera.android.activity;

/**
 * Holds one script and passes it to the JS bridge when run.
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
    activity.getJsBridge().callJs(js);
  }
}
