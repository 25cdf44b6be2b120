/*
 * Closes the picture viewer when the loaded photo itself is tapped. PictureLoadingListener
 * attaches it only once loading has completed.
 */
package com.dralera.android.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
  final PictureLoadingListener loader;

  PhotoTapFinishListener(PictureLoadingListener loader) {
    this.loader = loader;
  }

  @Override
  public void onPhotoTap(View view, float x, float y) {
    this.loader.runnable.activity.finish();
  }
}
