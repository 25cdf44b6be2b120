/*
 * Opens the community history screen on click and reports the click as a community-behavior event.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

import unnamed.EventReporter;

class CommunityHistoryClickListener implements View.OnClickListener {
	final CommunityActivity activity;

	CommunityHistoryClickListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommunityHistoryActivity.class);
		activity.startActivity(intent);
		// The label is a fixed text, so every click reports the same event.
		EventReporter.logAndReportEvent("community-behavior", "Click", "问答消息");
	}
}
