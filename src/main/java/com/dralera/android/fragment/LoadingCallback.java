package com.dralera.android.fragment;

import android.os.Bundle;

import unnamed.BundleTransform;

class LoadingCallback implements BundleTransform {
	final LoadingFragment owner;

	LoadingCallback(LoadingFragment owner) {
		this.owner = owner;
	}

	@Override
	public Bundle transform(Bundle bundle) {
		// A non-null bundle carries an error code and is shown at once; null (success) is delivered
		// to the callback after 500 ms. Both are posted.
		if (bundle != null) {
			Runnable task1 = new ErrorResultRunnable(this,bundle);
			owner.postRunnable(task1);
		} else {
			Runnable task2 = new BundleCallbackRunnable(this,bundle);
			owner.postRunnableDelayed(task2, 500L);
		}
		return null;
	}
}
