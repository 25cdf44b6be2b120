/*
 * Sets a preset head icon when a grid item is clicked. The adapter item at the clicked position is
 * used as an asset path, and that asset is decoded to a bitmap and handed to ImageUploader. The
 * result goes to HeadIconUploadListener together with the progress dialog opened here.
 */
package com.dralera.android.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.view.LoadingDialog;

import java.io.InputStream;

import unnamed.AppSettings;
import unnamed.ImageUploader;
import unnamed.ShelfDialog;
import unnamed.UserInfo2;

class HeadIconItemClickListener implements AdapterView.OnItemClickListener {
  private final ShelfDialog dialog;
  final PersonalDetailsActivity activity;

  public HeadIconItemClickListener(PersonalDetailsActivity activity, ShelfDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Log.d("onItemClick", "position is " + position);
    if (dialog != null) {
      dialog.dismiss();
    }
    // String.valueOf turns whatever the adapter returns into the asset path opened below.
    String path = String.valueOf(activity.headAdapter.getItem(position));
    AssetManager assetManager = AppSettings.getAppContext().getAssets();
    final LoadingDialog loadingDialog = activity.showUploadProgress();
    final ImageUploader uploader = new ImageUploader();
    try {
      InputStream inputStream = assetManager.open(path);
      final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
      inputStream.close();
      final Bundle data = new Bundle();
      data.putString("content", "user_head_icon");
      // The upload metadata marks the content as a user head icon and names the file under "head/"
      // with a key generated by UserInfo2.
      data.putString("filename", "head/" + UserInfo2.generateHeadIconKey());
      uploader.setCallback(new HeadIconUploadListener(this, loadingDialog));
      uploader.saveAndUpload(bitmap, "head_icon", data);
    } catch (Exception e) {
      e.printStackTrace();
      activity.showDefaultToast("保存失败");
      loadingDialog.showFailure();
    }
  }
}
