/*
 * Runs the edit screen's cross-fade between two views, and does nothing if either view is null.
 */
package com.dralera.android.activity;

import android.view.View;

class ViewPairRunnable implements Runnable {
    final EditActivity activity;
    final View firstView;
    final View secondView;

    ViewPairRunnable(EditActivity activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        if (firstView != null && secondView != null) {
            activity.crossFade(firstView, secondView);
        }
    }
}
