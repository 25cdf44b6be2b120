/*
 * Delayed task posted by AnswerScrollListener that puts the answer screen back into normal mode.
 */
package com.dralera.android.activity;

class ScrollToInputRunnable implements Runnable {
  final AnswerScrollListener scrollListener;

  ScrollToInputRunnable(AnswerScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  @Override public void run() {
    scrollListener.activity.showNormalMode();
  }
}
