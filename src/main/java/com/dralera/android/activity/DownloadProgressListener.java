/*
 * Turns download service callbacks into messages for DownloadActivity's updateHandler, which
 * handles them later on its own thread. Each callback looks up the item's index from its URL with
 * findAppIndex and puts it in arg1, with an event code in what.
 */
package com.dralera.android.activity;

import android.os.Message;

import java.io.File;

import com.dralera.android.downloader.DownloadListener;

import unnamed.Logger;

class DownloadProgressListener implements DownloadListener {
	final DownloadActivity activity;

	DownloadProgressListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String url) {
		// errorCode travels in arg2, next to the item index in arg1.
		Message msg = activity.updateHandler.obtainMessage(4, activity.findAppIndex(url), errorCode);
		activity.updateHandler.sendMessage(msg);
		Logger.logDebug("onProgress  " + errorCode);
	}

	@Override
	public void onProgress(final String progress, final String url) {
		// The index is passed as both arg1 and arg2; the progress string only reaches the log.
		Message msg = activity.updateHandler.obtainMessage(1, activity.findAppIndex(url), activity.findAppIndex(url));
		activity.updateHandler.sendMessage(msg);
		Logger.logDebug("onStart  " + progress + " position = " + activity.findAppIndex(url));
	}

	@Override
	public void onErrorDetail(int errorCode, String error, String url) {
		// obtainMessage first puts the index in both args. arg2 is then overwritten with
		// errorCode, and obj carries the error text.
		Message msg = activity.updateHandler.obtainMessage(3, activity.findAppIndex(url), activity.findAppIndex(url));
		msg.obj = error;
		msg.arg2 = errorCode;
		activity.updateHandler.sendMessage(msg);
		Logger.logDebug("onError  " + error + " url = " + url + " position = " + activity.findAppIndex(url));
	}

	@Override
	public void onFinished(final File apk, final String url) {
		// Only the URL's index is sent; the downloaded file itself is not passed on.
		Message msg = activity.updateHandler.obtainMessage(2, activity.findAppIndex(url), activity.findAppIndex(url));
		activity.updateHandler.sendMessage(msg);
		Logger.logDebug("onFinish  " + url + " position = " + activity.findAppIndex(url));
	}

	@Override
	public void onStart(final String url) {
		// Each findAppIndex call looks the URL up again, including the one inside the log line.
		Message msg = activity.updateHandler.obtainMessage(5, activity.findAppIndex(url), activity.findAppIndex(url));
		activity.updateHandler.sendMessage(msg);
		Logger.logDebug("onStop   position = " + activity.findAppIndex(url));
	}
}
