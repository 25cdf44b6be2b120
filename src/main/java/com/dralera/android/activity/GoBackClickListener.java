/*
 * Forwards a click, once DebouncingOnClickListener has filtered rapid repeats, to
 * AskProblemActivity.setGoBackClick together with the clicked view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoBackClickListener extends DebouncingOnClickListener {
	final AskProblemActivity$$ViewInjector injector;
	final AskProblemActivity activity;

	GoBackClickListener(AskProblemActivity$$ViewInjector injector,AskProblemActivity activity) {

		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.setGoBackClick(v);
	}
}
