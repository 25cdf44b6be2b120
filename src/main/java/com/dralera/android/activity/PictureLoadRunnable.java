/*
 * Starts loading the full picture url with the activity's display options and reports to
 * PictureLoadingListener. It also makes a view tap close the viewer; cachedUrl is the cache key
 * that listener uses for the preview.
 */
package com.dralera.android.activity;

import unnamed.ImageLoaderHelper;

class PictureLoadRunnable implements Runnable {
  final PictureViewActivity activity;
  final String url;
  final String cachedUrl;

  PictureLoadRunnable(PictureViewActivity activity, String url, String cachedUrl) {
    this.activity = activity;
    this.url = url;
    this.cachedUrl = cachedUrl;
  }

  @Override
  public void run() {
    ImageLoaderHelper.loadImage(url, activity.buildDisplayOptions(), new PictureLoadingListener(this));
    activity.iv_photo.setOnViewTapListener(new ViewTapFinishListener(this));
  }
}
