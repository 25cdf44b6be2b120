/*
 * Touch listener that returns true for every event, consuming it so the touched view's own touch
 * handling never receives it.
 */
package com.dralera.android.reading;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
   final AnswerCardFragment fragment;

   TouchConsumeListener(AnswerCardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      return true;
   }
}
