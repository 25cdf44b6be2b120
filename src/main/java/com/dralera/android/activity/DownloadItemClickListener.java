/*
 * Routes a tap on a download row's progress control to DownloadActivity.handleAppAction for that
 * row's item.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.entity.AppInfo;

class DownloadItemClickListener implements View.OnClickListener {
	final DownloadListAdapter adapter;
	final AppInfo item;

	DownloadItemClickListener(DownloadListAdapter downloadListAdapter,
							  AppInfo item) {
		this.adapter = downloadListAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.handleAppAction(item);
	}
}
