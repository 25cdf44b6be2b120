/*
 * Runnable that dismisses the host's dialog when it runs, for delayed posting.
 */
package com.dralera.android.view;

class DialogDismissTask implements Runnable {
  final SketchPopupHost host;

  DialogDismissTask(SketchPopupHost sketchPopupHost) {
    host = sketchPopupHost;
  }

  @Override
  public void run() {
    host.dialog.dismiss();
  }
}
