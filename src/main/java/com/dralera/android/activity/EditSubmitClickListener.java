/*
 * Submits the edit screen on click. The ButterKnife debouncing base calls doClick, so rapid repeat
 * taps do not submit twice before the main thread runs again.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditSubmitClickListener extends DebouncingOnClickListener {
	final EditActivity$$ViewInjector injector;
	final EditActivity activity;

	EditSubmitClickListener(EditActivity$$ViewInjector editActivityViewInjector, EditActivity activity) {
		this.injector = editActivityViewInjector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.submit(view);
	}
}
