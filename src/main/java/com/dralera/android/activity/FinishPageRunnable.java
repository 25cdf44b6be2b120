/*
 * Closes the web container, first setting result code 8228 when the current URL contains /order.
 */
package com.dralera.android.activity;

class FinishPageRunnable implements Runnable {

  final WebContainerActivity activity;

  FinishPageRunnable(WebContainerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // A null url skips the result code and just finishes.
    if (activity.url != null && activity.url.contains("/order"))
      activity.setResult(8228);
    activity.finish();
  }
}
