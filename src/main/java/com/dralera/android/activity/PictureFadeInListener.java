/*
 * Runs when the preview's fade-out ends. It swaps in the full bitmap while the view is
 * transparent, recomputes the activity's currentScale from the new image matrix, and turns
 * rotation back on before the fade-in plays.
 */
package com.dralera.android.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.nineoldandroids.animation.Animator;

class PictureFadeInListener
    implements
    com.nineoldandroids.animation.Animator.AnimatorListener {
  final PictureLoadingListener loader;
  final Bitmap bitmap;

  PictureFadeInListener(PictureLoadingListener loader, Bitmap bitmap) {
    this.loader = loader;
    this.bitmap = bitmap;
  }

  @Override
  public void onAnimationStart(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    this.loader.runnable.activity.iv_photo.setImageBitmap(this.bitmap);
    Matrix matrix = this.loader.runnable.activity.iv_photo.getImageMatrix();
    float[] values = new float[9];
    matrix.getValues(values);
    // Index 4 of the Matrix values array is the vertical scale, MSCALE_Y.
    this.loader.runnable.activity.currentScale = values[4];
    Bitmap bitmap = this.loader.runnable.activity.getCurrentBitmap();
    if (bitmap != null) {
      // The scale is converted to image height over view width. For example, scale 0.5, a
      // 2000-pixel-high bitmap and a 1000-pixel-wide view give 0.5 × 2000 / 1000 = 1.0; adding
      // 0.0F makes the divisor a float.
      this.loader.runnable.activity.currentScale =
          this.loader.runnable.activity.currentScale * bitmap.getHeight() / (0.0F +
              this.loader.runnable.activity.iv_photo.getWidth());
    }

    this.loader.runnable.activity.rotateEnabled = true;
  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }
}
