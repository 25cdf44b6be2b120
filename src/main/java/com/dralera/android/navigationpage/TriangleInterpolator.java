/*
 * Maps input onto a triangle that rises to 1 at 0.5 and falls back to 0 at 1, so 0.25 and 0.75
 * both give 0.5.
 */
package com.dralera.android.navigationpage;

import android.view.animation.Interpolator;

class TriangleInterpolator implements Interpolator {
    final NavigationPageActivity activity;

    TriangleInterpolator(NavigationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public float getInterpolation(float input) {
        return input <= 0.5 ? input * 2 : Math.abs(input - 1) * 2;
    }
}
