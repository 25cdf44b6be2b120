/*
 * Dismisses a dialog on the login screen on every action. Only action 2 also finishes the login
 * activity; any other code leaves it open.
 */
package com.dralera.android.activity;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class PureLoginDismissListener implements DialogActionListener {
    final PureLoginActivity target;
    final ShelfDialog dialog;

    PureLoginDismissListener(PureLoginActivity pureLoginActivity, ShelfDialog shelfDialog) {
        this.target = pureLoginActivity;
        this.dialog = shelfDialog;
    }

    @Override
    public void onAction(int i, String str) {
        this.dialog.dismiss();
        if (i == 2) {
            this.target.finish();
        }
    }
}
