/*
 * Reloads the daily question, passing false, when a non-null record arrives; a null record is
 * ignored, and null is always returned.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import unnamed.BundleTransform;

class ReloadCallback implements BundleTransform {
	final HomeFragment fragment;

	ReloadCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Bundle transform(Bundle record) {
		if (record != null) {
			fragment.loadDailyQuestion(false);
		}
		return null;
	}
}
