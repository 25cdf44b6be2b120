/*
 * Continues a question submission once its screenshot upload ends. On success, the uploaded
 * image's URL is posted together with the trimmed text from the content box, reusing the same
 * loading dialog. On error a toast appears and the dialog shows failure, while progress is only
 * logged.
 */
package com.dralera.android.activity;

import com.dralera.android.view.LoadingDialog;

import unnamed.Logger;
import unnamed.UploadCallback;

class ImageUploadCallback implements UploadCallback {
    final AskProblemActivity activity;
    final LoadingDialog dialog;

    ImageUploadCallback(AskProblemActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String filename, String url) {
        Logger.logError("url is " + url);
        // The text is read when the upload finishes, not when submit was pressed, so edits made
        // during the upload are included.
        String content = activity.contentEdit.getText().toString().trim();
        activity.postProblem(content, url, dialog);
    }

    @Override
    public void onProgress(int percent) {
        Logger.logInfo("percent is " + percent);
    }

    @Override
    public void onError(int code, String message) {
        Logger.logError("errorCode is " + code + " ; error is " + message);
        activity.showDefaultToast("提问失败，请查看网络连接");
        dialog.showFailure();
    }
}
