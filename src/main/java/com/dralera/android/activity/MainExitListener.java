/*
 * Handles the main screen's exit dialog: the activity's dialog is always dismissed, and only
 * action 1 finishes the activity.
 */
package com.dralera.android.activity;

import unnamed.DialogActionListener;

class MainExitListener implements DialogActionListener {
    final MainActivity activity;

    MainExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, String tag) {
        activity.dialog.dismiss();
        if (which == 1) {
            activity.finish();
        }
    }
}
