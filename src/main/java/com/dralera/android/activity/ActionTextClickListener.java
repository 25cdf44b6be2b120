/*
 * Debounced click handler whose only job is to hand the clicked view to the ask screen's
 * setActionOnClick. Rapid repeat clicks never reach doClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActionTextClickListener extends DebouncingOnClickListener {
	final AskProblemActivity$$ViewInjector injector;
	final AskProblemActivity activity;

	ActionTextClickListener(AskProblemActivity$$ViewInjector injector,AskProblemActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.setActionOnClick(v);
	}
}
