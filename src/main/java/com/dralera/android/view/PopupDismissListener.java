/*
 * Forwards a LoadingDialog's dismissal to its callback's onDone. If no callback is set, nothing
 * happens.
 */
package com.dralera.android.view;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
  final LoadingDialog popup;

  PopupDismissListener(LoadingDialog chooseSubjectPopup) {
    popup = chooseSubjectPopup;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (popup.callback != null) {
      popup.callback.onDone();
    }
  }
}
