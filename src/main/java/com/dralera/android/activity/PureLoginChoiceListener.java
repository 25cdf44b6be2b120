/*
 * Handles the choice from a dialog on the login screen. The dialog is always dismissed first.
 * Action 1 then asks the PermissionRequester for camera access, and action 2 asks it for gallery
 * access.
 */
package com.dralera.android.activity;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

import com.dralera.permission.PermissionRequester;

class PureLoginChoiceListener implements DialogActionListener {
    final PureLoginActivity target;
    final ShelfDialog dialog;
    final PermissionRequester permissionRequester;

    PureLoginChoiceListener(PureLoginActivity pureLoginActivity, ShelfDialog shelfDialog, PermissionRequester permissionRequester) {
        this.target = pureLoginActivity;
        this.dialog = shelfDialog;
        this.permissionRequester = permissionRequester;
    }

    @Override
    public void onAction(int i, String str) {
        this.dialog.dismiss();
        switch (i) {
            case 1:
                this.permissionRequester.requestCamera();
                return;
            case 2:
                this.permissionRequester.requestGallery();
                return;
            // Any other action code only closes the dialog.
            default:
                return;
        }
    }
}
