/*
 * Click listener that closes NotifyDetailActivity by calling finish on any click of its view.
 */
package com.dralera.android.activity;

import android.view.View;

class NotifyDetailBackClickListener implements View.OnClickListener {
	final NotifyDetailActivity activity;

	NotifyDetailBackClickListener(NotifyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
