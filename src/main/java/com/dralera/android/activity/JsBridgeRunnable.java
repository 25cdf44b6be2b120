/*
 * Rebuilds the activity's options menu when run. WebContainerJsMenuHandler posts it from
 * onInvalidate.
 */
package com.dralera.android.activity;

class JsBridgeRunnable implements Runnable {

  final WebContainerJsMenuHandler parentHandler;

  JsBridgeRunnable(WebContainerJsMenuHandler parentHandler) {
    this.parentHandler = parentHandler;
  }

  @Override
  public void run() {
    parentHandler.activity.supportInvalidateOptionsMenu();
  }
}
