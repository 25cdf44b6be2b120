/*
 * Handles one image upload started from EditActivity. On success it adds the returned URL to the
 * pending request parameters and posts the problem text. On error it logs the code and message,
 * shows a toast and hides loading.
 */
package com.dralera.android.activity;

import com.loopj.android.http.RequestParams;

import unnamed.Logger;
import unnamed.UploadCallback;

class EditImageUploadCallback implements UploadCallback {
    final EditActivity activity;
    final RequestParams params;
    final String content;

    EditImageUploadCallback(EditActivity activity, RequestParams params, String content) {
        this.activity = activity;
        this.params = params;
        this.content = content;
    }

    @Override
    public void onSuccess(String key, String imgUrl) {
        Logger.logError("url is " + imgUrl);
        // The URL must be in params before postProblem, which receives these same params.
        params.add("img_url", imgUrl);
        // Clears the activity's stored image path once its URL is held in params.
        activity.imagePath = null;
        activity.postProblem(params, content);
    }

    @Override
    public void onProgress(int percent) {
        Logger.logInfo("percent is " + percent);
    }

    @Override
    public void onError(int errorCode, String msg) {
        Logger.logError("errorCode is " + errorCode + " ; error is " + msg);
        activity.showDefaultToast("图片发送失败");
        activity.showLoading(false);
    }
}
