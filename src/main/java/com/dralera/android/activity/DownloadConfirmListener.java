/*
 * Handles the download confirmation dialog. Action 1 runs the app action for the item and closes
 * the dialog, action 2 only closes it, and any other action leaves it open.
 */
package com.dralera.android.activity;

import com.dralera.android.entity.AppInfo;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class DownloadConfirmListener implements DialogActionListener {
	final DownloadActivity activity;
	final AppInfo item;
	final ShelfDialog dialog;

	DownloadConfirmListener(DownloadActivity activity,
							AppInfo item, ShelfDialog dialog) {
		this.activity = activity;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onAction(int type, String arg) {
		if (type == 1) {
			// The action runs before dismiss, so the dialog stays up while handleAppAction
			// executes.
			activity.handleAppAction(item);
			dialog.dismiss();
		} else if (type == 2) {
			dialog.dismiss();
		}
	}
}
