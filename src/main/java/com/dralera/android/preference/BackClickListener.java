/*
 * Passes a click, such as the toolbar's navigation tap, to the owning DebugActivity's goBack,
 * which finishes that activity.
 */
package com.dralera.android.preference;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DebugActivity activity;

    BackClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
