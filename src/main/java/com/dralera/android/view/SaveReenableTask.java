/*
 * Makes the sketch save button clickable again. SketchControlView posts it 3 seconds after a save
 * tap.
 */
package com.dralera.android.view;

class SaveReenableTask implements Runnable {
  final SketchControlView control;

  SaveReenableTask(SketchControlView sketchControlView) {
    control = sketchControlView;
  }

  @Override
  public void run() {
    control.saveButton.setClickable(true);
  }
}
