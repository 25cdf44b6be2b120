/*
 * Handles the choice made in the clear-history dialog. The dialog closes on every action, but only
 * action type 2 reports the clear and refreshes the history screen.
 */
package com.dralera.android.activity;

import com.dralera.android.fragment.CommunityMessageFragment;

import unnamed.DialogActionListener;
import unnamed.EventReporter;
import unnamed.ShelfDialog;

class CommunityHistoryClearListener implements DialogActionListener {
	final CommunityHistoryActivity activity;
	final ShelfDialog dialog;

	CommunityHistoryClearListener(CommunityHistoryActivity activity, final ShelfDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onAction(int type, String arg) {
		dialog.dismiss();
		if (type == 2) {
			EventReporter.logAndReportEvent("note", "clear", null);
			((CommunityMessageFragment) activity.pagerAdapter.getItem(2)).refresh();
			activity.refreshState();
			// Switches to tab 2 so the user sees the refreshed page.
			activity.selectTab(2);
		}
	}
}
