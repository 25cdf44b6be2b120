/*
 * Handles the splash screen's dialog, which is dismissed for every action. Codes 2, 1 and 4 each
 * store a SHORTCUT_INSTALLED value and go to the main screen, and code 2 also creates a shortcut.
 * Any other code stays on the splash screen.
 */
package com.dralera.android.activity;

import unnamed.DialogActionListener;
import unnamed.HashStorage;
import unnamed.ShortcutHelper;

class SplashDialogCallback implements DialogActionListener {
    final SplashActivity target;

    SplashDialogCallback(SplashActivity splashActivity) {
        this.target = splashActivity;
    }

    @Override
    public void onAction(int i, String str) {
        this.target.dialog.dismiss();
        if (i == 2) {
            ShortcutHelper.createShortcut(this.target);
            // Codes 2 and 4 store "5", while code 1 stores "3".
            HashStorage.putHash("SHORTCUT_INSTALLED", Integer.toString(5));
            this.target.goMain();
        } else if (i == 1) {
            HashStorage.putHash("SHORTCUT_INSTALLED", Integer.toString(3));
            this.target.goMain();
        } else if (i == 4) {
            HashStorage.putHash("SHORTCUT_INSTALLED", Integer.toString(5));
            this.target.goMain();
        }
    }
}
