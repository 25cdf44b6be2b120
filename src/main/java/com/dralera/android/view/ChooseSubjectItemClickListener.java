/*
 * Handles a tap on one subject row. It closes the popup with its animation, stores the subject's
 * code through AppSettings.setForumKemu, then notifies the popup's listener if one is set.
 */
package com.dralera.android.view;

import android.view.View;

import com.dralera.android.entity.Subject;

import unnamed.AppSettings;

class ChooseSubjectItemClickListener implements View.OnClickListener {
  final ChooseSubjectPopup$SubjectAdapter adapter;
  final Subject subject;

  ChooseSubjectItemClickListener(ChooseSubjectPopup$SubjectAdapter subjectAdapter, Subject subject2) {
    adapter = subjectAdapter;
    subject = subject2;
  }

  @Override
  public void onClick(View view) {
    // The popup is dismissed and the code persisted before the listener runs, so the listener sees
    // the setting already saved.
    adapter.popup.dismissAnimated();
    AppSettings.setForumKemu(subject.getCode());
    if (adapter.popup.listener != null) {
      adapter.popup.listener.onSubjectSelected(subject);
    }
  }
}
