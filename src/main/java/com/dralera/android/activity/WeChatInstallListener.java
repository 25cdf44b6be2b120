/*
 * Handles the install prompt on the login screen: the dialog is always dismissed, and action 2
 * opens the store listing for the package named in the market URI through a chooser.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.net.Uri;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;

class WeChatInstallListener implements DialogActionListener {
    final LoginActivity activity;
    final ShelfDialog dialog;

    WeChatInstallListener(LoginActivity activity, ShelfDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int which, String tag) {
        dialog.dismiss();
        if (which == 2) {
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store app start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, "下载微信"));
        }
    }
}
