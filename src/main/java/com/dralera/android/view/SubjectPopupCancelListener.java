/*
 * Closes the ChooseSubjectPopup with its animation when the bound view is clicked.
 */
package com.dralera.android.view;

import android.view.View;

class SubjectPopupCancelListener implements View.OnClickListener {
  final ChooseSubjectPopup popup;

  SubjectPopupCancelListener(ChooseSubjectPopup myPopup) {
    popup = myPopup;
  }

  @Override
  public void onClick(View view) {
    popup.dismissAnimated();
  }
}
