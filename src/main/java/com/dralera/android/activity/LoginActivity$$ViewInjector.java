package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

/**
 * Binds the phone field and sends all five sign-in buttons to onClick. The preference button is
 * wired by the activity itself.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing from activity_login.
        view = finder.findRequiredView(source, R.id.login_phone_input, "field 'phoneInput'");
        target.phoneInput = finder.castView(view, R.id.login_phone_input, "field 'phoneInput'");
        view = finder.findRequiredView(source, R.id.login_qq, "method 'onClick'");
        view.setOnClickListener(new QqLoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_weibo, "method 'onClick'");
        view.setOnClickListener(new WeiboLoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_weixin, "method 'onClick'");
        view.setOnClickListener(new WeixinLoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_phone, "method 'onClick'");
        view.setOnClickListener(new PhoneLoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_device, "method 'onClick'");
        view.setOnClickListener(new DeviceLoginClickListener(this, target));
    }

    /**
     * Clears the field only. The click listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.phoneInput = null;
    }
}
