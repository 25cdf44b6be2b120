/*
 * Handles a confirmation dialog on the study settings screen. The dialog is always dismissed. Only
 * action 1 clears the saved subject flag and opens the subject picker; other codes just close it.
 */
package com.dralera.android.activity;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;
import unnamed.SubjectHelper;

class StudySettingConfirmCallback implements DialogActionListener {
    final ShelfDialog chooseDialog;
    final StudySettingActivity target;

    StudySettingConfirmCallback(StudySettingActivity studySettingActivity, ShelfDialog shelfDialog) {
        this.target = studySettingActivity;
        this.chooseDialog = shelfDialog;
    }

    @Override
    public void onAction(int i, String str) {
        this.chooseDialog.dismiss();
        if (i == 1) {
            SubjectHelper.saveSubjectFlag(false);
            this.target.showSubjectPicker();
        }
    }
}
