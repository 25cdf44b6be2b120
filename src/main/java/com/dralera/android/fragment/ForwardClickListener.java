/*
 * Redirects a click to the home fragment's storey subtitle by calling performClick, so that view's
 * own click handling runs.
 */
package com.dralera.android.fragment;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ForwardClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.storeySubtitle.performClick();
	}
}
