/*
 * Debounced click handler that calls the ask screen's setTakeCaptureClick without passing the
 * view; DebouncingOnClickListener drops rapid repeat taps.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakeCaptureClickListener extends DebouncingOnClickListener {
	final AskProblemActivity$$ViewInjector injector;
	final AskProblemActivity activity;

	TakeCaptureClickListener(AskProblemActivity$$ViewInjector injector,AskProblemActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.setTakeCaptureClick();
	}
}
