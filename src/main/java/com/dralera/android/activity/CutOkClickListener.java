/*
 * Debounced click handler that calls the ask screen's setAction_cutOkClick. Unlike the action
 * listeners, it does not pass the clicked view on.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CutOkClickListener extends DebouncingOnClickListener {
	final AskProblemActivity$$ViewInjector injector;
	final AskProblemActivity activity;

	CutOkClickListener(AskProblemActivity$$ViewInjector injector,AskProblemActivity activity) {

		this.injector = injector;
		this.activity = activity;

	}

	@Override
	public void doClick(View v) {
		activity.setAction_cutOkClick();
	}
}
