/*
 * Opens the main screen for an authenticated user and the login screen otherwise, finishing the
 * navigation activity in both cases.
 */
package com.dralera.android.navigationpage;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.PureLoginActivity;

import unnamed.UserInfo2;

/**
 * Listener that leads to the main page, or to the login page if not authenticated.
 */
class EnterClickListener implements View.OnClickListener {
    final NavigationPageActivity activity;

    EnterClickListener(NavigationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Authentication is checked at click time, not when the listener is built.
        if(UserInfo2.isAuthenticated1()){
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }else {
            Intent intent = new Intent(activity, PureLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }

    }
}
