/*
 * Opens the edit screen's image chooser on click. The ButterKnife debouncing base calls doClick
 * and ignores repeat clicks until the main thread runs again.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditImageClickListener extends DebouncingOnClickListener {
	final EditActivity$$ViewInjector injector;
	final EditActivity activity;

	EditImageClickListener(EditActivity$$ViewInjector editActivityViewInjector, EditActivity activity) {
		this.injector = editActivityViewInjector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.imageChooser(view);
	}
}
