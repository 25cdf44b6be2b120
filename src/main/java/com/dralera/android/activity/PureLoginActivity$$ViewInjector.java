package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

/**
 * Binds the phone field and sends the phone and guest buttons to onClick. The social and
 * preference buttons are wired by the activity itself.
 */
public class PureLoginActivity$$ViewInjector<T extends PureLoginActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing from activity_pure_login.
        view = finder.findRequiredView(source, R.id.login_phone_input, "field 'phoneInput'");
        target.phoneInput = finder.castView(view, R.id.login_phone_input, "field 'phoneInput'");
        view = finder.findRequiredView(source, R.id.login_phone, "method 'onClick'");
        view.setOnClickListener(new PureLoginPhoneClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_device, "method 'onClick'");
        view.setOnClickListener(new PureLoginDeviceClickListener(this, target));
    }

    /**
     * Clears the field only. The click listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.phoneInput = null;
    }
}
