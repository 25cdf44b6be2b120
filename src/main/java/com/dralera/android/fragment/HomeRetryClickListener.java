/*
 * Responds to a click by asking the home fragment to show its popup.
 */
package com.dralera.android.fragment;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	HomeRetryClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showPopup();
	}
}
