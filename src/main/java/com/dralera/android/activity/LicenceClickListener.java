/*
 * Debounced click handler on the about screen that forwards the clicked view to
 * AboutActivity.licence; rapid repeat taps are filtered out.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LicenceClickListener extends DebouncingOnClickListener {
	final AboutActivity$$ViewInjector injector;
	final AboutActivity activity;

	LicenceClickListener(AboutActivity$$ViewInjector injector,AboutActivity activity) {	
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.licence(v);
	}
}
