/*
 * Finishes a cross-fade started by BaseActivity.crossFade. It is attached only to fromView's
 * fade-out, and it hides fromView and shows toView once that fade ends or is cancelled.
 */
package com.dralera.base;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class CrossFadeListener implements ViewPropertyAnimatorListener {
  final BaseActivity activity;
  final View fromView;
  final View toView;

  CrossFadeListener(BaseActivity activity, View fromView, View toView) {
    this.activity = activity;
    this.fromView = fromView;
    this.toView = toView;
  }

  @Override
  public void onAnimationStart(View view) {
  }

  /**
   * onAnimationEnd and onAnimationCancel end in the same state, so whichever one fires, fromView ends GONE and toView VISIBLE.
   */
  @Override
  public void onAnimationEnd(View view) {
    fromView.setVisibility(View.GONE);
    toView.setVisibility(View.VISIBLE);
    // Alpha is restored to 1 after hiding, so fromView is fully opaque the next time it is made
    // visible.
    ViewCompat.setAlpha(fromView, 1.0F);
  }

  @Override
  public void onAnimationCancel(View view) {
    fromView.setVisibility(View.GONE);
    toView.setVisibility(View.VISIBLE);
    ViewCompat.setAlpha(fromView, 1.0F);
  }
}
