/*
 * Debounced click binding for the sign-in privilege screen. DebouncingOnClickListener filters
 * rapid repeat taps, and each accepted click calls the activity's goSignClick, which takes no view
 * argument.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInPrivilegeGoSignClickListener extends DebouncingOnClickListener {
    final SignInPrivilegeActivity$$ViewInjector injector;
    final SignInPrivilegeActivity target;

    SignInPrivilegeGoSignClickListener(SignInPrivilegeActivity$$ViewInjector injector, SignInPrivilegeActivity signInPrivilegeActivity) {
        this.injector = injector;
        this.target = signInPrivilegeActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.goSignClick();
    }
}
