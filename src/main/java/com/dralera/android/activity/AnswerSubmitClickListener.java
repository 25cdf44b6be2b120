/*
 * Click handler for the answer submit area. It clears the reply target, shows either the user's
 * own solution or the input, resets the text and photo icon, and leaves normal mode with the
 * keyboard hidden.
 */
package com.dralera.android.activity;

import android.text.TextUtils;
import android.view.View;

class AnswerSubmitClickListener implements android.view.View.OnClickListener {
  final AnswerQuestionActivity activity;

  AnswerSubmitClickListener(AnswerQuestionActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
        activity.replySolution = null;
        // A selected solution with a non-empty id means the user already answered, so that answer
        // is shown instead of the input.
        if (activity.selectedSolution != null && !TextUtils.isEmpty(activity.selectedSolution.getSolutionId())) {
            activity.showMySolution();
        } else {
            activity.showInput();
        }
        activity.resetInput();
        activity.resetPhotoIcon();
        activity.hideKeyboard();
        activity.showNormalMode();
  }
}
