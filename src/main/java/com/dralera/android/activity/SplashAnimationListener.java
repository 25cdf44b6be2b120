package com.dralera.android.activity;

import android.support.v4.view.bx;
import android.support.v4.view.ey;
import android.view.View;

/**
 * Every callback acts on the stored view, not the argument. Whichever one fires, that view ends up
 * VISIBLE.
 */
class SplashAnimationListener implements ey {
    final SplashActivity target;
    final View view;

    SplashAnimationListener(SplashActivity splashActivity, View view) {
        this.target = splashActivity;
        this.view = view;
    }

    @Override
    public void a(View view) {
        this.view.setVisibility(0);
    }

    @Override
    public void b(View view) {
        bx.c(this.view, 1.0f);
        this.view.setVisibility(0);
    }

    @Override
    public void c(View view) {
        bx.c(this.view, 1.0f);
        this.view.setVisibility(0);
    }
}
