/*
 * Closes the ChooseSubjectPopup with its animation. Selections are reported by
 * ChooseSubjectItemClickListener, not here.
 */
package com.dralera.android.view;

import android.view.View;

class SubjectPopupOkListener implements View.OnClickListener {
  final ChooseSubjectPopup popup;

  SubjectPopupOkListener(ChooseSubjectPopup myPopup) {
    popup = myPopup;
  }

  @Override
  public void onClick(View view) {
    popup.dismissAnimated();
  }
}
