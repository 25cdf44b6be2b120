/*
 * Item touch listener that closes the keyboard when the user touches the answer list while the
 * input has focus. It never takes the gesture.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class AnswerTouchListener implements RecyclerView.OnItemTouchListener {
  final AnswerQuestionActivity activity;

  AnswerTouchListener(AnswerQuestionActivity activity) {
    this.activity = activity;
  }

  @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }
  @Override public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
      // Only ACTION_DOWN is checked, so the work runs once per gesture and not on every move.
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN && activity.et_input.isFocused()) {
          activity.hideKeyboard();
          activity.showNormalMode();
      }
      // Returning false leaves the touch to the RecyclerView, so scrolling and item clicks still
      // work.
      return false;
  }
  @Override public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
  }
}
