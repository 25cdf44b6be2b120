/*
 * Handles a button press in a ShelfDialog on the login screen: the dialog is always dismissed, and
 * the activity finishes only for action 2.
 */
package com.dralera.android.activity;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;

class ExitDialogListener implements DialogActionListener {
    final LoginActivity activity;
    final ShelfDialog dialog;

    ExitDialogListener(LoginActivity activity, ShelfDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int which, String tag) {
        // Dismissal comes first, so every action closes the dialog, including those that do not
        // finish the activity.
        dialog.dismiss();
        if (which == 2) {
            activity.finish();
        }
    }
}
