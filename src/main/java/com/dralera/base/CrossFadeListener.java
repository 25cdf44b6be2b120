package com.dralera.base;

import android.support.v4.view.bx;
import android.support.v4.view.ey;
import android.view.View;

/**
 * Listener for the outgoing fade in crossFade.
 */
class CrossFadeListener implements ey {
  final BaseActivity activity;
  final View fromView;
  final View toView;

  CrossFadeListener(BaseActivity activity, View fromView, View toView) {
    this.activity = activity;
    this.fromView = fromView;
    this.toView = toView;
  }

  @Override
  public void a(View view) {
  }

  /**
   * b and c end in the same state, so whichever one fires, fromView ends GONE and toView VISIBLE.
   */
  @Override
  public void b(View view) {
    fromView.setVisibility(View.GONE);
    toView.setVisibility(View.VISIBLE);
    // Gives fromView 1.0F again, the value toView was faded to in crossFade.
    bx.c(fromView, 1.0F);
  }

  @Override
  public void c(View view) {
    fromView.setVisibility(View.GONE);
    toView.setVisibility(View.VISIBLE);
    bx.c(fromView, 1.0F);
  }
}
