/*
 * Click handler for the login screen that opens the preference screen through
 * PreferenceHelper.openPreference, passing the login activity.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.preference.PreferenceHelper;

class LoginPreferenceClickListener implements View.OnClickListener {
    final PureLoginActivity target;

    LoginPreferenceClickListener(PureLoginActivity pureLoginActivity) {
        this.target = pureLoginActivity;
    }

    @Override
    public void onClick(View view) {
        PreferenceHelper.openPreference(this.target);
    }
}
