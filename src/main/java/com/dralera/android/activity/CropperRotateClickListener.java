/*
 * Forwards taps on the cropper's rotate control to activity.rotate. The ButterKnife debouncing
 * base calls doClick and drops repeat clicks until the main thread has run again.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropperRotateClickListener extends DebouncingOnClickListener {
	final CropperActivity$$ViewInjector injector;
	final CropperActivity activity;

	CropperRotateClickListener(CropperActivity$$ViewInjector cropperActivityViewInjector, CropperActivity activity) {
		this.injector = cropperActivityViewInjector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.rotate(view);
	}
}
