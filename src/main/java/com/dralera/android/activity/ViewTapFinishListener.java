/*
 * Closes the picture viewer on a tap on the photo view. PictureLoadRunnable attaches it as loading
 * starts.
 */
package com.dralera.android.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ViewTapFinishListener implements PhotoViewAttacher.OnViewTapListener {
  final PictureLoadRunnable runnable;

  ViewTapFinishListener(PictureLoadRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onViewTap(View view, float x, float y) {
    this.runnable.activity.finish();
  }
}
