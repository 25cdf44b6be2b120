/*
 * Upload callback for the solution image. On success it clears imagePath, passes the uploaded URL
 * to updateSolution and hides the loading view. On error it logs the code and message, shows a red
 * toast and hides loading. Progress is only logged.
 */
package com.dralera.android.activity;

import unnamed.ToastUtil;
import unnamed.ToastColors;
import unnamed.Logger;
import unnamed.UploadCallback;

class MySolutionUploadCallback implements UploadCallback {
	final MySolutionActivity activity;

	MySolutionUploadCallback(MySolutionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String key, String url) {
		Logger.logError("url is " + url);
		this.activity.imagePath = null;
		this.activity.updateSolution(url);
		this.activity.hideLoading();
	}

	@Override
	public void onProgress(int percent) {
		Logger.logInfo("percent is " + percent);
	}

	@Override
	public void onError(int errorCode, String error) {
		Logger.logError("errorCode is " + errorCode + " ; error is " + error);
		ToastUtil.showToast("图片发送失败", ToastColors.redColor);
		this.activity.hideLoading();
	}
}
