/*
 * Confirm listener for clearing on NotifyActivity. The dialog is always dismissed, and only choice
 * 1 reports a note/clear event, calls deleteFirstNotification and then refreshView so the list
 * shows the change.
 */
package com.dralera.android.activity;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;
import unnamed.EventReporter;

class NotifyClearConfirmListener implements DialogActionListener {
	final NotifyActivity activity;
	final ShelfDialog dialog;

	NotifyClearConfirmListener(NotifyActivity activity, ShelfDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onAction(int which, String text) {
		this.dialog.dismiss();
		if(which == 1) {
			EventReporter.logAndReportEvent("note", "clear", null);
			this.activity.deleteFirstNotification();
			this.activity.refreshView();
		}

	}
}
