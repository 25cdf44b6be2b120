/*
 * Receives the head-icon upload result. On success it stores the returned url as the user's head,
 * shows it in the activity's head image, queues a Sync and dismisses the progress dialog. On error
 * the dialog stays open in its failure state, and progress is only logged.
 */
package com.dralera.android.activity;

import com.dralera.android.sync.Sync;
import com.dralera.android.sync.SyncManager;
import com.dralera.android.view.LoadingDialog;

import unnamed.ImageLoaderHelper;
import unnamed.Logger;
import unnamed.UploadCallback;
import unnamed.UserInfo2;

class HeadIconUploadListener implements UploadCallback {
  final LoadingDialog dialog;
  final HeadIconItemClickListener parent;

  HeadIconUploadListener(HeadIconItemClickListener parent, LoadingDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onSuccess(String key, String value) {
    Logger.logError("url is " + value);
    // value is the uploaded image url, and both the saved profile and the displayed icon use it.
    UserInfo2.saveHead(value);
    ImageLoaderHelper.displayHeadIcon(parent.activity.iv_headicon, value);
    Sync sync = new Sync();
    sync.setMethod(2);
    sync.setLogin(1);
    sync.setType(1);
    SyncManager.getInstance().pushSync(sync);
    dialog.dismiss();
  }

  @Override
  public void onProgress(int percent) {
    Logger.logInfo("percent is " + percent);
  }

  @Override
  public void onError(int errorCode, String error) {
    Logger.logError("errorCode is " + errorCode + " ; error is " + error);
    dialog.showFailure();
  }
}
