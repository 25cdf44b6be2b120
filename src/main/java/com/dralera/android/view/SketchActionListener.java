/*
 * Receives taps on the sketch pad's save and close buttons.
 */
package com.dralera.android.view;

public interface SketchActionListener {
  public void onSave();
  public void onClose();
}
