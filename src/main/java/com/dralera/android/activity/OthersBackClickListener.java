/*
 * Sends a click on the back view to OthersActivity.goBack; unlike the Butter Knife listeners, this
 * one has no debouncing.
 */
package com.dralera.android.activity;

import android.view.View;

class OthersBackClickListener implements View.OnClickListener {
    final OthersActivity activity;

    OthersBackClickListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
