/*
 * Runnable that makes the province activity go back, reaching it through the save-dialog
 * listener's parent click listener.
 */
package com.dralera.android.activity;

class GoBackRunnable implements Runnable {
  final SaveDialogListener listener;

  GoBackRunnable(SaveDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    this.listener.parent.activity.goBack();
  }
}
