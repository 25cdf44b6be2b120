/*
 * Drives the picture viewer through one image load. When loading starts it shows a preview from
 * the memory cache, then the disk cache, or else a default drawable, and it disables rotation. On
 * completion it either cross-fades to the full bitmap via PictureFadeInListener or, if the preview
 * already has the full size, keeps it and only recomputes currentScale. Rotation is turned back on
 * after a failure, a cancel or a completion.
 */
package com.dralera.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telvivia.apptifen2016.R;

import java.io.File;

import unnamed.Logger;

class PictureLoadingListener implements ImageLoadingListener {
  final PictureLoadRunnable runnable;

  PictureLoadingListener(PictureLoadRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onLoadingStarted(String url, View view) {
    // Show the cached preview (memory first, then disk) while the full image loads
    if (!TextUtils.isEmpty(runnable.cachedUrl)) {
      Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(this.runnable.cachedUrl);
      if (bitmap != null) {
        this.runnable.activity.iv_photo.setImageBitmap(bitmap);
        Logger.logDebug("from memory cache");
      } else {
        DiskCache cacheDir = ImageLoader.getInstance().getDiskCache();
        if (cacheDir != null) {
          File file = cacheDir.get(this.runnable.cachedUrl);
          if (file != null) {
            Bitmap op = BitmapFactory.decodeFile(file.getAbsolutePath());
            this.runnable.activity.iv_photo.setImageBitmap(op);
            Logger.logDebug("from disk cache");
          } else {
            this.runnable.activity.iv_photo.setImageResource(R.drawable.download_default);
            Logger.logDebug("from default");
          }
        } else {
          this.runnable.activity.iv_photo.setImageResource(R.drawable.download_default);
          Logger.logDebug("from default");
        }
      }
    } else {
      // Without a cachedUrl there is nothing to preview, so the default drawable is shown
      // directly.
      this.runnable.activity.iv_photo.setImageResource(R.drawable.download_default);
    }

    // Rotation stays off until onLoadingFailed, onLoadingCancelled or the completion path turns it
    // back on.
    this.runnable.activity.rotateEnabled = false;
  }

  @Override
  public void onLoadingFailed(String url, View view, FailReason reason) {
    this.runnable.activity.rotateEnabled = true;
  }

  @Override
  public void onLoadingComplete(String url, View view, Bitmap large) {
    Drawable drawable = this.runnable.activity.iv_photo.getDrawable();
    if (drawable != null) {
      Bitmap small = ((BitmapDrawable) drawable).getBitmap();
      // If the preview already has the full image's width and height, initialized is cleared so
      // the cross-fade below is skipped. For example, an 800×600 preview and an 800×600 result
      // take the else branch.
      if (small != null && small.getWidth() == large.getWidth() && small.getHeight() == large.getHeight()) {
        Logger.logDebug("small.getWidth() = " + small.getWidth() + " small.getHeight() = " + small.getHeight());
        Logger.logDebug("large.getWidth() = " + large.getWidth() + " large.getHeight() = " + large.getHeight());
        this.runnable.activity.initialized = false;
      }
    } else {
      Logger.logDebug("drawable =null");
    }

    // The cross-fade runs in two 500 ms steps. fadeOut takes alpha from 1 to 0, and its listener
    // swaps in the large bitmap and re-enables rotation. fadeIn then takes alpha back to 1 once
    // fadeOut has ended.
    if (this.runnable.activity.initialized) {
      ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.runnable.activity.iv_photo, "alpha", new float[]{1.0F, 0.0F});
      fadeOut.setDuration(500L);
      fadeOut.addListener(new PictureFadeInListener(this, large));
      ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.runnable.activity.iv_photo, "alpha", new float[]{0.0F, 1.0F});
      fadeIn.setDuration(500L);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.play(fadeIn).after(fadeOut);
      animatorSet.start();
    } else {
      // Without the fade, the displayed image is kept and the scale is read from the current
      // matrix. Index 4, the vertical scale, is multiplied by bitmap height over view width, the
      // same formula PictureFadeInListener uses.
      Bitmap current = this.runnable.activity.getCurrentBitmap();
      if (current != null) {
        Matrix matrix = this.runnable.activity.iv_photo.getImageMatrix();
        float[] values = new float[9];
        matrix.getValues(values);
        this.runnable.activity.currentScale = values[4];
        this.runnable.activity.currentScale =
            this.runnable.activity.currentScale * current.getHeight() / (0.0F + this.runnable.activity.iv_photo.getWidth());
      }

      this.runnable.activity.rotateEnabled = true;
    }
    // Attached on both branches, so after any completed load a tap on the photo finishes the
    // activity.
    this.runnable.activity.iv_photo.setOnPhotoTapListener(new PhotoTapFinishListener(this));
  }

  @Override
  public void onLoadingCancelled(String url, View view) {
    this.runnable.activity.rotateEnabled = true;
  }
}
