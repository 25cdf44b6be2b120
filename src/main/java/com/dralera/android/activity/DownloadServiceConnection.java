/*
 * Connects DownloadActivity to the bound download service. Once connected, it takes the service
 * from the binder and gives it the activity's download listener.
 */
package com.dralera.android.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dralera.android.downloader.DLBinder;

class DownloadServiceConnection implements ServiceConnection {
	final DownloadActivity activity;

	DownloadServiceConnection(DownloadActivity download) {
		activity = download;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The bound service must return a DLBinder, or this cast throws.
		DLBinder binder = (DLBinder) service;
		activity.downloadService = binder.getService();
		activity.downloadService.setListener(activity.downloadListener);
	}

	/**
	 * On disconnection, activity.downloadService keeps pointing at the last service.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {

	}
}
