/*
 * Keeps a view shown around a view-property animation on the splash screen. The view is made
 * visible when the animation starts. On end or cancel, its alpha is reset to fully opaque and it
 * stays visible.
 */
package com.dralera.android.activity;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class SplashAnimationListener implements ViewPropertyAnimatorListener {
    final SplashActivity target;
    final View view;

    SplashAnimationListener(SplashActivity splashActivity, View view) {
        this.target = splashActivity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(View view) {
        this.view.setVisibility(View.VISIBLE);
    }

    /**
     * The callback's view argument is ignored; the view stored at construction is the one updated.
     */
    @Override
    public void onAnimationEnd(View view) {
        ViewCompat.setAlpha(this.view, 1.0f);
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(View view) {
        ViewCompat.setAlpha(this.view, 1.0f);
        this.view.setVisibility(View.VISIBLE);
    }
}
