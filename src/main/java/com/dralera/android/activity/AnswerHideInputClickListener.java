/*
 * Click handler that hides the soft keyboard and then puts the answer screen back into normal
 * mode.
 */
package com.dralera.android.activity;

import android.view.View;

class AnswerHideInputClickListener implements android.view.View.OnClickListener {
  final AnswerQuestionActivity activity;

  AnswerHideInputClickListener(AnswerQuestionActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
      activity.hideKeyboard();
      activity.showNormalMode();
  }
}
