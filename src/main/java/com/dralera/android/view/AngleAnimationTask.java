/*
 * Eases a CircularProgressView's angle toward endAngle by re-posting itself every 20 ms until the
 * ratio stops changing, then snaps to the final values. Each step notifies the listener, if set.
 */
package com.dralera.android.view;

class AngleAnimationTask implements Runnable {
  final CircularProgressView view;

  AngleAnimationTask(CircularProgressView v) {
    view = v;
  }

  @Override
  public void run() {
    float old = view.currentRatio;
    // Ease the angle 15% of the remaining distance towards the target
    view.currentAngle += (view.endAngle - view.currentAngle) * 0.15f;
    view.currentRatio = view.currentAngle / 360.0f;
    // absRatio measures progress within the start-to-end span, not the full circle. After the
    // first step above it is 15/100 = 0.15.
    float absRatio = Math.abs(view.currentAngle - view.startAngle )/ ((float)Math.abs(view.endAngle-view.startAngle));
    // The loop ends once a step no longer changes the float ratio. The else branch then forces
    // absRatio to 1 and sets exact end values, and does not re-post.
    if (old != view.currentRatio) {
      view.invalidate();
      view.handler.postDelayed(this, 20L);
    } else {
      absRatio = 1.0f;
      view.currentRatio = view.progress;
      view.currentAngle = view.endAngle;
      view.invalidate();
    }
    if (view.listener != null) {
      view.listener.onProgress(view.currentRatio,absRatio);
    }
  }
}
