/*
 * Confirm listener on the notification detail screen. It always dismisses the activity's
 * deleteDialog. On choice 1 it reports a note/clear event, deletes the message by id, sets the
 * message content to null and leaves through goBack.
 */
package com.dralera.android.activity;

import unnamed.DialogActionListener;
import unnamed.EventReporter;
import unnamed.CommunityApi;

class NotifyDetailClearConfirmListener implements DialogActionListener {
	final NotifyDetailActivity activity;

	NotifyDetailClearConfirmListener(NotifyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int which, String text) {
		this.activity.deleteDialog.dismiss();
		if(which == 1) {
			EventReporter.logAndReportEvent("note", "clear", null);
			CommunityApi.deleteMessage(this.activity.message.getId());
			this.activity.message.setContent(null);
			this.activity.goBack();
		}

	}
}
