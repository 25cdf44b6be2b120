/*
 * Reacts to the result of uploading the cropped head image. On success it stores the returned URL
 * as the user's head, queues a sync with SyncManager, returns RESULT_OK with the activity's own
 * intent and leaves the screen. On failure it keeps the screen open and shows the failure in the
 * loading dialog.
 */
package com.dralera.android.activity;

import android.app.Activity;

import com.dralera.android.sync.Sync;
import com.dralera.android.sync.SyncManager;
import com.dralera.android.view.LoadingDialog;

import unnamed.Logger;
import unnamed.UploadCallback;
import unnamed.UserInfo2;

class CropperUploadListener implements UploadCallback {
	final CropperActivity activity;
	final LoadingDialog dialog;

	CropperUploadListener(CropperActivity activity, LoadingDialog progressDialog) {
		this.activity = activity;
		this.dialog = progressDialog;
	}

	@Override
	public void onSuccess(String key, String url) {
		Logger.logError("url is " + url);
		// The dialog is touched only while the activity is not finishing.
		if (dialog != null && activity != null && !activity.isFinishing()) {
			dialog.dismiss();
		}
		UserInfo2.saveHead(url);

		Sync sync = new Sync();
		sync.setMethod(2);
		sync.setLogin(1);
		sync.setType(1);
		SyncManager.getInstance().pushSync(sync);
		// The result is set before goBack, so the caller receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.goBack();
	}

	@Override
	public void onProgress(int percent) {
		// Progress is only logged; the dialog shows no percentage.
		Logger.logInfo("percent is " + percent);
	}


	@Override
	public void onError(int errorCode, String error) {
		Logger.logError("errorCode is " + errorCode + " ; error is " + error);
		if (dialog != null && activity != null && !activity.isFinishing()) {
			dialog.showFailure();
		}
	}
}
