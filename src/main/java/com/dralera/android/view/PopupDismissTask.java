/*
 * Runnable that dismisses the given LoadingDialog, for posting to run later.
 */
package com.dralera.android.view;

class PopupDismissTask implements Runnable {
  final LoadingDialog popup;

  PopupDismissTask(LoadingDialog chooseSubjectPopup) {
    popup = chooseSubjectPopup;
  }

  @Override
  public void run() {
    popup.dismiss();
  }
}
