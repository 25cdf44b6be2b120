package com.dralera.android.navigationpage;

import android.view.animation.Interpolator;

class PingPongInterpolator implements Interpolator {

	final BubbleView view;

	PingPongInterpolator(BubbleView view) {
		this.view = view;
	}

	// rises from 0 to 1 in the first half, then falls back to 0
	@Override
	public float getInterpolation(float input) {
		// The check is inclusive, so 0.5 maps to the peak of 1.
		if (input <= 0.5) {
			return input * 2;
		}
		// For example, 0.75 maps to 0.5 and 1.0 maps back to 0.
		return Math.abs(input - 1.0f) * 2;
	}
}
