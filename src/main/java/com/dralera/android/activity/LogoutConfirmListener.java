/*
 * Handles the logout confirm dialog. It always dismisses the dialog; action type 1 then posts a
 * LogoutRunnable to the activity, and any other action reports a cancel event.
 */
package com.dralera.android.activity;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;
import unnamed.EventReporter;

class LogoutConfirmListener implements DialogActionListener {
    final PersonalDetailsActivity activity;
    final ShelfDialog dialog;

    LogoutConfirmListener(PersonalDetailsActivity activity, ShelfDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int type, String editContent) {
        dialog.dismiss();
        if (type == 1) {
            // The runnable reaches the activity through this listener's activity field.
            activity.postRunnable(new LogoutRunnable(this));
        } else {
            EventReporter.logAndReportEvent("setting", "操作", "取消退出");
        }
    }
}
