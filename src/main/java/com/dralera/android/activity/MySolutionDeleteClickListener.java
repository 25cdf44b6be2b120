/*
 * Debounced click handler that passes the clicked view to MySolutionActivity.detete. Fast repeat
 * clicks are dropped by the base class before doClick runs.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MySolutionDeleteClickListener extends DebouncingOnClickListener {
	final MySolutionActivity$$ViewInjector injector;
	final MySolutionActivity target;

	MySolutionDeleteClickListener(MySolutionActivity$$ViewInjector injector, MySolutionActivity target) {
		super();
		this.injector = injector;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.detete(view);
	}
}
