/*
 * Receives image upload results for AnswerQuestionActivity. On success it clears picturePath and
 * passes the URL to submitEdit in mode 3 or to postExperienceSolution in mode 0; other modes only
 * hide loading. Errors show a toast.
 */
package com.dralera.android.activity;

import unnamed.Logger;
import unnamed.UploadCallback;

class SolutionImageUploadCallback implements UploadCallback {
    final AnswerQuestionActivity activity;

    SolutionImageUploadCallback(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key, String url) {
        Logger.logError("url is " + url);
        this.activity.hideLoading();
        this.activity.picturePath = null;
        if(this.activity.mode == 3) {
            this.activity.submitEdit(url);
        } else if(this.activity.mode == 0) {
            this.activity.postExperienceSolution(url);
        }

    }

    @Override
    public void onProgress(int percent) {
        // Progress is only logged.
        Logger.logInfo("percent is " + percent);
    }

    @Override
    public void onError(int errorCode, String message) {
        Logger.logError("errorCode is " + errorCode + " ; error is " + message);
        this.activity.showDefaultToast("图片上传失败");
        this.activity.hideLoading();
    }
}
