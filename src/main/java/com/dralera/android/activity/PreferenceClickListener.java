/*
 * Opens the app settings screen from the login activity through PreferenceHelper when the attached
 * view is clicked.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.preference.PreferenceHelper;

class PreferenceClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PreferenceClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceHelper.openSettings(activity);
    }
}
