/*
 * Result callback for a notification load. transform wraps the result bundle in a
 * NotifyLoadRunnable, posts it through the activity, and returns null instead of a transformed
 * bundle.
 */
package com.dralera.android.activity;

import android.os.Bundle;

import com.dralera.android.view.LoadingDialog;

import unnamed.ResultCallback;

class NotifyLoadCallback implements ResultCallback {
	final NotifyActivity activity;
	final LoadingDialog view;

	NotifyLoadCallback(NotifyActivity activity, LoadingDialog view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public Bundle transform(Bundle result) {
		this.activity.postRunnable(new NotifyLoadRunnable(this, result));
		return null;
	}
}
