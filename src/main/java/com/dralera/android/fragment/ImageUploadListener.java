package com.dralera.android.fragment;

import unnamed.Logger;
import unnamed.ToastColors;
import unnamed.UploadCallback;

class ImageUploadListener implements UploadCallback {
    final AnswerExperienceFragment fragment;

    ImageUploadListener(AnswerExperienceFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String path, String url){
        Logger.logError( "url is " + url);
        // picturePath is cleared once the upload succeeds, before either request is sent.
        fragment.picturePath = null;
        // inputMode picks the follow-up. A value of 3 updates the existing solution and 0 posts a
        // new one with the uploaded URL; any other value does neither.
        if (fragment.inputMode == 3) {
            fragment.updateSolution(url);
        } else if (fragment.inputMode == 0){
            fragment.postSolution(url);
        }
        fragment.hideLoading();
    }

    @Override
    public void onProgress(int progress) {
        Logger.logInfo("percent is " + progress);
    }

    @Override
    public void onError(int errorCode, String error) {
        Logger.logError("errorCode is " + errorCode + " ; error is " + error);
        fragment.showToast("图片发送失败", ToastColors.redColor);
        fragment.hideLoading();
    }
}
