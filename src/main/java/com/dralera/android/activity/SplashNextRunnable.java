/*
 * When run, moves the splash screen on to the main screen by calling goMain.
 */
package com.dralera.android.activity;

class SplashNextRunnable implements Runnable {
    final SplashActivity target;

    SplashNextRunnable(SplashActivity splashActivity) {
        this.target = splashActivity;
    }

    @Override
    public void run() {
        this.target.goMain();
    }
}
