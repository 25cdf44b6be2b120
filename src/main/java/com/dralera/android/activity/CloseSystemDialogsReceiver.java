package com.dralera.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

/**
 * Receives ACTION_CLOSE_SYSTEM_DIALOGS while an ask screen is resumed. The Home key never reaches
 * onKeyDown, so this broadcast is how the screen learns that it is being left with Home or the
 * recent-apps key; the soft keyboard is then closed so it is not left open over the page.
 */
class CloseSystemDialogsReceiver extends BroadcastReceiver {
    final Activity activity;

    CloseSystemDialogsReceiver(AskProblemActivity activity) {
        this.activity = activity;
    }

    CloseSystemDialogsReceiver(CaptureProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system puts "homekey" or "recentapps" under "reason". Other reasons, e.g. a dialog
        // closed by a call, leave the screen as it is.
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
