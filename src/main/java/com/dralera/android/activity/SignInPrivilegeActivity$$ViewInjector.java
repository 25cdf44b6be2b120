package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

/**
 * Binds the toolbar and sends the "去签到" button to goSignClick.
 */
public class SignInPrivilegeActivity$$ViewInjector<T extends SignInPrivilegeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing from activity_signin_privilege.
        view = finder.findRequiredView(source, R.id.privilege_toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.privilege_toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.go_sign, "method 'goSignClick'");
        view.setOnClickListener(new SignInPrivilegeGoSignClickListener(this, target));
    }

    /**
     * Clears the field only. The click listener stays on the button.
     */
    @Override public void reset(T target) {
        target.mToolBar = null;
    }
}
