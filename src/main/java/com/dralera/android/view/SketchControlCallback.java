/*
 * Turns a canvas's touch and reset notifications into button states on SketchControlView. Alpha
 * 255 means active and 85 means dimmed.
 */
package com.dralera.android.view;

class SketchControlCallback implements OnToggleListener {
    final SketchControlView control ;

    SketchControlCallback(SketchControlView control) {
      this.control = control;
    }

    @Override
    public void onToggled(boolean enabled) {
      if (enabled) {
        // Only the first canvas unlocks the next button. It starts unclickable there, and the
        // later canvases are reached only after it is enabled.
        if (control.currentIndex == 0) {
          control.nextButton.setAlpha(255);
          control.nextButton.setClickable(true);
        }
        control.cleanButton.setAlpha(255);
      } else {
        control.cleanButton.setAlpha(85);
      }
    }
  }
