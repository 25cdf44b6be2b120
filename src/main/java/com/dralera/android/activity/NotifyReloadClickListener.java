/*
 * Click listener that reloads the notification list by calling NotifyActivity.loadNotifications on
 * any click.
 */
package com.dralera.android.activity;

import android.view.View;

class NotifyReloadClickListener implements View.OnClickListener {
	final NotifyActivity activity;

	NotifyReloadClickListener(NotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.loadNotifications();
	}
}
