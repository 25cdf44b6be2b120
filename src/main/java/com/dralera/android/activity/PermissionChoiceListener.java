/*
 * Handles the permission dialog on the login screen: action 1 opens the app's system settings,
 * action 2 asks for the permission again, and any other action only closes the dialog.
 */
package com.dralera.android.activity;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;

import com.dralera.permission.PermissionRequester;

class PermissionChoiceListener implements DialogActionListener {
    final LoginActivity activity;
    final ShelfDialog dialog;
    final PermissionRequester permission;

    PermissionChoiceListener(LoginActivity activity, ShelfDialog dialog, PermissionRequester permission) {
        this.activity = activity;
        this.dialog = dialog;
        this.permission = permission;
    }

    @Override
    public void onAction(int which, String tag) {
        // The dialog is dismissed before the switch, so it closes for every action, including ones
        // that match no case.
        dialog.dismiss();
        switch (which) {
            case 1:
                permission.openAppSettings();
                break;
            case 2:
                permission.requestPermission();
                break;
        }
    }
}
